/*
 * Shows a two-column grid of templates under a toolbar whose back button closes the screen.
 * Template data from the view model is observed through a TemplateResultHandler with index 0, and
 * adapter selections go to a second handler with index 1. initViews wires listeners and the
 * observer, while onLayoutReady sets the titles and attaches the shared adapter and grid manager
 * to the list. Each resume asks AdManager to show for this activity.
 */
package com.syrovio.emoticon.ui.diy.template

import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.colorpicker2.MultiItemAdapter
import app.ads.IntervalAd
import ads.AdManager
import ads.AdSlot
import app.base3.BaseActivity
import com.syrovio.emoticon.R
import app.ui.binding.ToolbarListBinding3
import app.emoticon3.ObserverAdapter
import app.talletor.TemplateClickListener
import app.talletor.TemplateResultHandler
import app.talletor.TemplateViewModel

class TalleTorTemplateActivity : BaseActivity<ToolbarListBinding3>() {
	
	companion object {
		const val START_INDEX = 0
	}
	
	/**
	 * The viewModels delegate creates the view model lazily on first access, scoped to this
	 * activity.
	 */
	val viewModel by viewModels<TemplateViewModel>()
	
	/**
	 * Created with the activity, before any binding exists; initViews sets its selection callback
	 * and onLayoutReady attaches it to the list.
	 */
	val adapter = MultiItemAdapter(1)
	
	val ad: IntervalAd = AdSlot.NONE
	
	override fun createBinding() = ToolbarListBinding3.inflate(layoutInflater)
	
	override fun getRootLayout(): FrameLayout =
		binding.container
	
	override fun initViews() {
		binding.toolbar.setNavigationOnClickListener { finish() }
		binding.icon.setOnClickListener(TemplateClickListener(this, 1))
		viewModel.templatesData
			.observe(this, ObserverAdapter(TemplateResultHandler(this, 0)))
		adapter.onKeyBgSelected = TemplateResultHandler(this, 1)
	}
	
	override fun onLayoutReady() {
		binding.toolbar.title = getString(R.string.editor_menu_template)
		binding.titleText.text = getString(R.string.text_art_subtitle)
		binding.list.run {
			setHasFixedSize(true)
			// Inside run, a bare adapter would name the RecyclerView's own property, so the
			// qualified reference is needed to assign the activity's field.
			adapter = this@TalleTorTemplateActivity.adapter
			// Span count 2 lays the items out in two columns.
			layoutManager = GridLayoutManager(context, 2)
		}
	}
	
	override fun onResume() {
		super.onResume()
		// This runs on every return to the foreground, not only the first start.
		AdManager.instance.show(this, null)
	}
}
