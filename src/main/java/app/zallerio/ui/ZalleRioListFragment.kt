/*
 * Shows the list for the view model's kind, with a loading bar, a retry footer and two floating
 * buttons. inflateBinding builds the binding by hand. initViews and setupListeners then wire the
 * adapter, the click handlers and the LiveData observers that the view model drives. Lifecycle
 * callbacks resume, pause and release the visible LargePreviewHolder items, and onResume also
 * re-syncs fonts, refreshes the restore button and arranges an overlay ad.
 */
package app.zallerio.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ads.AdConfigLoader
import app.analytics.events2.ListNameEvent
import app.analytics.logEventWithParams
import app.base.BindingFragment
import app.state.LiveDataObserver
import app.fonts.filter.FontSelectionFilter
import app.ui.binding.FabListBinding2
import app.keyboard.themelist.LargePreviewHolder
import app.font.Alphabet
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.ui.MainActivity
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ZalleRioListFragment() : BindingFragment<FabListBinding2>() {


    /**
     * The factory comes from PreloadOrCreateFunction(this, 1) and is built lazily on the first
     * access to viewModel.
     */
    val viewModel: FontListViewModel by viewModels {
        PreloadOrCreateFunction(this, 1).invoke() as ViewModelProvider.Factory
    }
    /**
     * One adapter instance lives as long as the fragment, so it outlives each view and is attached
     * again in initViews.
     */
    val adapter = ContentAdapter(ItemDiffCallback)

    override fun onResume() {
        super.onResume()
        // Only a non-empty current list starts the sync; null or empty skips it, for example
        // before the first load finishes.
        val fontItems = viewModel.mutableFonts.value
        if (!fontItems.isNullOrEmpty()) {
            val loadedFonts = ArrayList<Any>()
            // counter and loadedFonts are new on each resume and are shared with FontDownloadSync.
            // FontDownloadSync runs on the view model's scope with the refresher context, so the
            // work is tied to the view model, not the view.
            val counter = Ref.BooleanRef()
            viewModel.viewModelScope.launch(viewModel.refresher) {
                    FontDownloadSync(viewModel, fontItems, counter, loadedFonts).invoke(this)
                
                }
            
        }

        val selectedFont = FontSelectionFilter.selectedFont
        // The restore button shows only when the c_2.isKeyboardSelected check passes and a font other than the
        // default is selected.
        binding.restoreZalleRioFAB.visibility =
            if (com.bumptech.glide.c_2.isKeyboardSelected(
                    requireContext().applicationContext
                ) && selectedFont != null && selectedFont != Alphabet.defaultFont
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }


        val onAdReady: () -> Unit = {
            MainActivity.triggerOverlayAd(this)
        }
        // Run now if the ad config is already loaded, otherwise once it arrives.
        if (AdConfigLoader.currentConfig != null) {
            onAdReady.invoke()
        } else {
            // A single callback is stored, so a later resume replaces this one; onStop clears it
            // if the config has still not loaded.
            AdConfigLoader.pendingCallback = onAdReady
        }
        // Visible preview holders are resumed after the ad step; pause, stop and destroy walk the
        // same visible range.
        forEachVisibleHolder { holder ->
            OnResumeFunction(holder as LargePreviewHolder)
        }

        logEventWithParams(
            "cf_list_show", ListNameEvent(this.viewModel.kind, 0)
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FabListBinding2 {
        // Inflated with attachToRoot false, so the returned root is not yet added to container.
        val view = inflater.inflate(R.layout.zalle_rio_list_fragment, container, false)
        // Each child view is looked up in turn; the first one missing is reported by id.
        var missingId = R.id.categoryFAB
        val categoryFAB = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.categoryFAB)
        if (categoryFAB != null) {
            missingId = R.id.footerView
            val footerView = ViewBindings.findChildViewById<View>(view, R.id.footerView)
            if (footerView != null) {
                val footer = D1_2.bind(footerView)
                missingId = 2131427914
                val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131427914)
                if (list != null) {
                    missingId = R.id.progressBar
                    val loadingPB = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (loadingPB != null) {
                        missingId = R.id.restoreZalleRioFAB
                        val restoreZalleRioFAB = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.restoreZalleRioFAB)
                        if (restoreZalleRioFAB != null) {
                            return FabListBinding2(
                                view as RelativeLayout,
                                categoryFAB,
                                footer,
                                list,
                                loadingPB,
                                restoreZalleRioFAB
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId holds the id that failed. For
        // example, it is progressBar if the first three views were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding.list.apply {
            // The qualified this selects the fragment's adapter, not the RecyclerView's own
            // adapter property being assigned.
            adapter = this@ZalleRioListFragment.adapter
            setHasFixedSize(true)
        }

        (binding.footer.i as AppCompatTextView).text = this.getString(R.string.list_retry)
        // The category button appears only for kind 0; any other kind hides it.
        binding.categoryFAB.visibility =
            if (viewModel.kind == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun setupListeners() {
        // The three FragmentClickListener instances differ only by index: 0 here, 1 on the retry
        // text and 2 on the restore button.
        binding.categoryFAB.setOnClickListener(FragmentClickListener(this, 0))
        // Each adapter callback gets a lambda whose index selects its branch. HomeItemClickLambda
        // with index 3 falls to its Wallpaper branch, and HomeUiLambda with 3, 4 and 5 opens
        // MainActivity for keyboard, wallpaper and icon.
        adapter.fontClickListener = HomeItemClickLambda(this, 0)
        adapter.emoticonClickListener = HomeItemClickLambda(this, 1)
        adapter.groupClickListener = HomeUiLambda(this, 3)
        adapter.themeClickListener = HomeItemClickLambda(this, 2)
        adapter.listCallbacks = ThemeSelectLambda(0, this)
        adapter.emoticonSelectListener = HomeUiLambda(this, 4)
        adapter.emoticonLongClickListener = HomeItemClickLambda(this, 3)
        adapter.themeSelectListener = HomeUiLambda(this, 5)

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again when a new view is created.
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(13, HomeUiLambda(this, 0)))
        viewModel.fonts.observe(viewLifecycleOwner, LiveDataObserver(13, HomeUiLambda(this, 1)))
        viewModel.error.observe(viewLifecycleOwner, LiveDataObserver(13, HomeUiLambda(this, 2)))

     
        (binding.footer.i as AppCompatTextView).setOnClickListener(FragmentClickListener(this, 1))
        binding.restoreZalleRioFAB.setOnClickListener(FragmentClickListener(this, 2))

        // The prompt is shown in the child fragment manager, so its result arrives there. With
        // this fragment as owner, "restore_font" results are delivered only while it is at least
        // started.
        childFragmentManager.setFragmentResultListener(
            "restore_font",
            this,
            RestoreFontResultListener(this)
        )
    }

    override fun onPause() {
        forEachVisibleHolder { holder ->
            OnPauseFunction(holder as LargePreviewHolder)
        }
        super.onPause()
    }

    override fun onStop() {
        // Dropping the callback only while the config is missing keeps a late config from
        // triggering the ad after the fragment stops.
        if (AdConfigLoader.currentConfig == null) {
            AdConfigLoader.pendingCallback = null
        }
        forEachVisibleHolder { holder ->
            OnPauseFunction(holder as LargePreviewHolder)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        forEachVisibleHolder { holder ->
            OnDestroyFunction(holder as LargePreviewHolder)
        }
        super.onDestroyView()
    }

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager. It walks the inclusive
     * range from R0 to S0 and skips positions without a LargePreviewHolder.
     */
    fun forEachVisibleHolder(function: Function1<Any?, Unit>) {
        val lm = binding.list.layoutManager
        if (lm is LinearLayoutManager) {
            var position = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // When no item is visible, both positions are NO_POSITION (-1), so the loop runs once
            // with -1 and finds no holder.
            while (position <= last) {
                val holder = binding.list.findViewHolderForAdapterPosition(position)
                if (holder is LargePreviewHolder) {
                    function.invoke(holder)
                }
                position++
            }
        }
    }
}
