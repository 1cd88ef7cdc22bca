/*
 * Shows a grid of dynamic elements and ties the user's choice to a download dialog and to the host
 * activity's keyboard preview. The view model supplies the list and the loading flag, and the
 * adapter draws them. A tap records the chosen element in the view model, then opens a
 * LoadingDialogFragment that is given this fragment as its controller. onBegin, onCancel and
 * onFinish then drive the shared view-model state. State changes reach the listener registered
 * through onUpdate.
 */
package app.dynamic.list

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.WallpaperPagerAdapter
import app.analytics.logEventWithParams
import app.base.BindingFragment
import app.callback.ImageCallback
import app.callback.LoadingDialogFragment
import app.events.TitleEventParams
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.presentation.Presenters
import app.ui.binding.ProgressListBinding
import app.unlock.DetailStatusListener
import androidx.viewbinding.ViewBindings
import com.syrovio.wallpaper.R
import wallpaper.element.WallpaperViewModelFactory
import com.syrovio.keyboard.ui.maker.dynamic.DynamicKeyboardMakerActivity
import com.syrovio.wallpaper.data.model.DynamicElement
import zallerio.maker.support.PreviewAdapter
import java.lang.ref.WeakReference
import wallpaper.element.WallpaperElementViewModel

class DynamicFragment : BindingFragment<ProgressListBinding>(), ImageCallback {
    /**
     * Scoped to this fragment, not the activity. Each fragment instance gets its own view model,
     * built with the application context.
     */
    val viewModel: WallpaperElementViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { WallpaperViewModelFactory(true, requireActivity().applicationContext as Application) }
    )
    /**
     * Created with the fragment rather than its view, so its items and selection outlive a view
     * rebuild.
     */
    val adapter = PreviewAdapter(2, 0.toByte())
    /**
     * Held weakly so that this fragment never keeps the listener alive. It is set by onUpdate.
     */
    var callbackRef: WeakReference<DetailStatusListener>? = null
    var listener: DynamicElementHost? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the host does not implement DynamicElementHost. onCancel then skips the
        // theme update.
        listener = context as? DynamicElementHost
    }

    override fun onResume() {
        super.onResume()
        Presenters.presenter.show(requireActivity(), null)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressListBinding {
        val view = inflater.inflate(R.layout.dynamic_fragment, container, false)
        // Records which lookup failed, so the error names the missing view. If the RecyclerView is
        // found but the progress bar is not, the message names R.id.progressBar.
        var missingId = 2131427914
        val recyclerView = ViewBindings.findChildViewById(view, 2131427914) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                // The layout root must be a FrameLayout, or this cast throws.
                return ProgressListBinding(view as FrameLayout, recyclerView, progressBar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onBegin() {
        with(viewModel) {
            // Clearing the element lets the next item tap through. The ClearEvent makes the state
            // observer call showFailedState.
            element = null
            state.value = ClearEvent
        }
    }

    override fun onCancel() {
        // Does nothing unless an element is pending.
        val element = viewModel.element ?: return
        listener?.let{
            // The host must be a DynamicKeyboardMakerActivity for this cast to succeed.
            with(it as DynamicKeyboardMakerActivity) {
                val background = keyboardTheme.keyboardBackground
                // Keeps the first two values, clears the third and fifth and swaps in the element's images
                val cache = background.copy(background.component1(), background.component2(), null, element.imageElements, null)
                keyboardTheme = keyboardTheme.copy(keyboardBackground = cache)
                val keyboardBinding = binding
                // The preview view only shows the new background once it is given the replaced
                // theme.
                keyboardBinding.backgroundView.setTheme(keyboardTheme)
                markDiscarded()
            }
        }
        // Matches by data-class equality on the element. If the element is no longer in the list,
        // the index is -1 and the selection stays as it was.
        val index = adapter.items.indexOfFirst { it is ElementItem && it.element == element }
        if (index != -1) {
            adapter.selectedIndex = index
        }
    }

    override fun onFinish() {
        viewModel.onFinish()
    }
    override fun setupListeners() {
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.items.observe(viewLifecycleOwner) { data ->
            adapter.items.clear()
            adapter.items.addAll(data)
            adapter.notifyDataSetChanged()
        }

        adapter.onItemClick = { item: DynamicElement ->
            if (viewModel.element == null) {
                with(viewModel) {
                    element = item
                    state.value = ClearEvent
                }
                LoadingDialogFragment().apply { adController = this@DynamicFragment }.showSafely(parentFragmentManager, "element_download")
                logEventWithParams("kb_dynamic_item_click", TitleEventParams(item.title, 3))
            }
        }

        // If no listener is registered, or it has been collected, each state is dropped without
        // effect.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is ClearEvent -> callbackRef?.get()?.showFailedState()
                is ColorChangedEvent -> callbackRef?.get()?.showProgressState(it.progress)
                is AppliedState -> callbackRef?.get()?.showFreeState()
                else -> {}
            }
        }
    }
    override fun initViews() {
        with(binding.recyclerView) {
            adapter = this@DynamicFragment.adapter
            setHasFixedSize(true)
            // The layout XML must set a GridLayoutManager, or this cast throws.
            val layoutManager = layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = WallpaperPagerAdapter(layoutManager.spanCount,4,this@DynamicFragment)
        }
    }

    override fun onUpdate(callback: DetailStatusListener?) {
        // A null callback clears the reference, which stops state updates from being forwarded.
        callbackRef = callback?.let { WeakReference(it) }
    }
}
