/*
 * Shows the Content list loaded by LanvaNixViewModel in a RecyclerView, with a progress bar and a
 * retry footer. inflateBinding builds the view binding by hand, initViews attaches the adapter,
 * and setupListeners routes each LiveData to a lanvaNixObserver callback chosen by kind. Tapping
 * the footer text reloads the list, and tapping an item goes through kind 3. onResume calls load
 * on both ad managers and logs a show event each time the screen returns to the front.
 */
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
import com.syrovio.wallpaper.R

class LanvaNixFragment : BindingFragment<RecyclerProgressBinding>() {
	/**
	 * Created on first access, scoped to this fragment.
	 */
	private val viewModel: LanvaNixViewModel by viewModels()
	/**
	 * Mode 0 selects ContentAdapter's text-card layout.
	 */
	val adapter = ContentAdapter(ContentDiffCallback, 0)
	override fun onResume() {
		super.onResume()
		val activity = requireActivity()
		AdsManager.instance.load(activity, null)
		ResultAdLoader.instance.load(activity, null)
		logEvent("bios_list_show")
	}
	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerProgressBinding {
		val view = inflater.inflate(R.layout.lanva_nix_fragment, container, false)
		// id reported when a required child view is absent
		var missingId = R.id.footerView
		// Children are checked in the order footer, list, progress bar, and missingId ends as the
		// first one absent, so the exception names it; for example, with the footer and the list
		// found but no progress bar, missingId becomes the progress bar id.
		val emptyRoot = ViewBindings.findChildViewById<android.view.View>(view, R.id.footerView)
		if (emptyRoot != null) {
			val emptyView = D1_2.bind(emptyRoot)
			val recyclerView = ViewBindings.findChildViewById(view, 2131427914) as RecyclerView?
			if (recyclerView != null) {
				val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
				if (progressBar != null) {
					return RecyclerProgressBinding(view as FrameLayout, emptyView, recyclerView, progressBar)
				}
				missingId = R.id.progressBar
			} else {
				missingId = 2131427914
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun initViews() {
		// binding must already be set, so this runs only after inflateBinding has returned.
		with(binding!!) {
			recyclerView.adapter = adapter
			recyclerView.setHasFixedSize(true)
			(emptyView.i as AppCompatTextView).text = getString(R.string.list_retry)
		}
	}

	override fun setupListeners() {
		with(viewModel) {
			// Kinds 0, 1 and 2 toggle the progress bar, submit the list and toggle the empty
			// footer, in that order.
			loadingState.observe(viewLifecycleOwner, lanvaNixObserver(this@LanvaNixFragment, 0))
			// Tied to the view's lifecycle, like the other two observers.
			listState.observe(viewLifecycleOwner, lanvaNixObserver(this@LanvaNixFragment, 1))
			emptyState.observe(viewLifecycleOwner, lanvaNixObserver(this@LanvaNixFragment, 2))
		}
		with(binding!!.emptyView.i as AppCompatTextView) {
			// Retry reruns load, which hides the empty footer and shows the progress bar again
			// before fetching.
			setOnClickListener { this@LanvaNixFragment.viewModel.load() }
		}
		// Kind 3 turns a clicked Content into a detail screen launch.
		adapter.onItemClick = lanvaNixObserver(this, 3)
	}
}
