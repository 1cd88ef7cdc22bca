package lanvanix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ads.AdsManager
import ads.ResultAdLoader

import app.analytics.logEvent
import app.base.BindingFragment
import app.ui.binding.RecyclerProgressBinding

import com.google.android.gms.internal.measurement.D1_2

import androidx.fragment.app.viewModels

import androidx.viewbinding.ViewBindings

class LanvaNixFragment : BindingFragment<RecyclerProgressBinding>() {
	/**
	 * Created on first access, scoped to this fragment.
	 */
	private val viewModel: LanvaNixViewModel by viewModels()
	/**
	 * Mode 0 means text Content items.
	 */
	val adapter = ContentAdapter(ContentDiffCallback, 0)
	override fun onResume() {
		super.onResume()
		val activity = requireActivity()
		// Both ad loaders run on every resume, not just the first.
		AdsManager.instance.load(activity, null)
		ResultAdLoader.instance.load(activity, null)
		logEvent("bios_list_show")
	}
	/**
	 * Views are checked in order: empty view, recycler, then progress bar. The first one missing
	 * is named in the exception.
	 */
	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerProgressBinding {
		val view = inflater.inflate(2131624051, container, false)
		// id reported when a required child view is absent
		var missingId = 2131427709
		val emptyRoot = ViewBindings.findChildViewById<android.view.View>(view, 2131427709)
		if (emptyRoot != null) {
			val emptyView = D1_2.d(emptyRoot)
			val recyclerView = ViewBindings.findChildViewById(view, 2131427914) as RecyclerView?
			if (recyclerView != null) {
				val progressBar = ViewBindings.findChildViewById(view, 2131427917) as ProgressBar?
				if (progressBar != null) {
					return RecyclerProgressBinding(view as FrameLayout, emptyView, recyclerView, progressBar)
				}
				missingId = 2131427917
			} else {
				missingId = 2131427914
			}
		}
		// Reached only when one of the required views is absent.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun initViews() {
		with(binding!!) {
			recyclerView.adapter = adapter
			// The recycler's own size is declared independent of its contents, so content changes
			// don't remeasure it.
			recyclerView.setHasFixedSize(true)
			(emptyView.i as AppCompatTextView).text = getString(2132017783)
		}
	}

	override fun setupListeners() {
		with(viewModel) {
			loadingState.observe(viewLifecycleOwner, lanvaNixObserver(this@LanvaNixFragment, 0))
			// Tied to the view's lifecycle, like the other two observers.
			listState.observe(viewLifecycleOwner, lanvaNixObserver(this@LanvaNixFragment, 1))
			emptyState.observe(viewLifecycleOwner, lanvaNixObserver(this@LanvaNixFragment, 2))
		}
		with(binding!!.emptyView.i as AppCompatTextView) {
			setOnClickListener { this@LanvaNixFragment.viewModel.load() }
		}
		// Kind 3 makes item clicks open the detail screen.
		adapter.onItemClick = lanvaNixObserver(this, 3)
	}
}
