/*
 * Shows the hashtag list screen: a grid RecyclerView fed by HashtagViewModel, a progress bar and a
 * footer that holds a retry button. The view model's three LiveData drive the UI: loading toggles
 * the progress bar, hashtags replaces the adapter contents, and empty shows the footer. Two
 * adapter lambdas handle taps: listener opens HashtagDetailActivity, and selectedColor copies the
 * tag titles to the clipboard. Each time the screen resumes, a list that has already loaded is
 * quietly reloaded.
 */
package app.hashtag.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.MultiTypeAdapter
import app.analytics.logEvent
import app.base.BindingFragment
import app.dialog.ContentCopiedDialog
import app.global.Globals
import app.ui.binding.ListProgressBinding2
import app.ui.grid.GridSpacingDecoration
import app.util.copyToClipboard
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.hashtag.ui.detail.HashtagDetailActivity
import com.google.android.gms.internal.measurement.D1_2
import com.syrovio.wallpaper.R
import kotlinx.coroutines.launch

class HashtagListFragment : BindingFragment<ListProgressBinding2>() {

    val tagAdapter = MultiTypeAdapter(4)
    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes and its init
     * load is not repeated on rotation.
     */
    val viewModel by viewModels<HashtagViewModel>()

    /**
     * Looks up the footer, the list and the progress bar in that order. missingId tracks the first
     * one that is absent, so the exception names that view's resource; for example, a layout
     * without the progress bar reports the name of R.id.progressBar.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ListProgressBinding2 {
        val view = inflater.inflate(R.layout.hashtag_list_fragment, group, false)
        var missingId = R.id.footerView
        val footerView = ViewBindings.findChildViewById<View>(view, R.id.footerView)
        if (footerView != null) {
            val footer = D1_2.bind(footerView)
            val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131427914)
            if (list != null) {
                val loadingPB = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (loadingPB != null) {
                    // Reached only when all three children exist; the root is cast to FrameLayout,
                    // so the layout's root must be one.
                    return ListProgressBinding2(view as FrameLayout, footer, list, loadingPB)
                }
                missingId = R.id.progressBar
            } else {
                missingId = 2131427914
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // The spacing decoration takes two dimension resources, already converted to pixels for
        // the current display density.
        with(binding.list) {
            adapter = tagAdapter
            setHasFixedSize(true)
            addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimensionPixelSize(2131165475),
                    resources.getDimensionPixelSize(2131165420)
                )
            )
        }
        with(binding) {
            // The footer doubles as the retry control, so its button text is set once here.
            footer.ctaTV.text = getString(R.string.list_retry)
        }
    }

    override fun setupListeners() {
        with(viewModel) {
            loading.observe(viewLifecycleOwner) { flag: Boolean ->
                binding.loadingPB.visibility = if (flag) View.VISIBLE else View.GONE
            }
            // Owned by viewLifecycleOwner, like the other two observers.
            hashtags.observe(viewLifecycleOwner) {
                (tagAdapter.items as ArrayList<Any?>).clear()
                // Replaces rather than appends, because the list is cleared first;
                // notifyDataSetChanged then rebinds every row, since no diff is computed.
                tagAdapter.items.addAll(it)
                tagAdapter.notifyDataSetChanged()
            }
            // The footer and its retry button show together, and only after a load returns an
            // empty list.
            empty.observe(viewLifecycleOwner, { flag: Boolean ->
                with(binding.footer) {
                    root.visibility = if (flag) View.VISIBLE else View.GONE
                    ctaTV.visibility = if (flag) View.VISIBLE else View.GONE
                }
            })
        }
        with(binding.footer.ctaTV) {
            // Retry reruns the full load, which resets empty to false and shows the progress bar
            // again.
            setOnClickListener { viewModel.loadInitialState() }
        }
        with(tagAdapter) {
            // A row tap passes the Hashtag as the "hashtag" extra to the detail screen, then tells
            // screenHelper that a screen was opened.
            listener = { it: Hashtag ->
                val activity = requireActivity()
                val intent = Intent(activity, HashtagDetailActivity::class.java)
                intent.putExtra("hashtag", it)
                activity.startActivity(intent)
                Globals.screenHelper.onScreenOpened(activity)
            }
            // The copy action joins tag titles with single spaces, so titles a and b give "a b".
            // It copies that text and shows it in the copied dialog.
            selectedColor = { it: Hashtag ->
                val hashTags = it.tags.joinToString(" ", transform = TagTitleMapper)
                requireContext().applicationContext.copyToClipboard(hashTags)
                ContentCopiedDialog().apply {
                    arguments = bundleOf("content" to hashTags)

                }.show(parentFragmentManager, "content_copied")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Reloads only once a first load has stored a value, so a pending initial load is not
            // started twice. This path leaves loading and empty untouched, so neither the spinner
            // nor the footer changes.
            if (hashtags.value != null) {
                viewModelScope.launch(scope) {
                    hashtags.value = loadHashtagItems()
                }
            }
        }
        Globals.screenHelper.show(requireActivity(), null)
        logEvent("hashtag_list_show")
    }

}
