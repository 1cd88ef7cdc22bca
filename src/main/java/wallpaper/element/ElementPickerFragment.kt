/*
 * A bottom dialog fragment shows dynamic elements in a grid. Tapping one stores it in the view
 * model and opens a loading dialog that calls back into this fragment. onBegin clears the stored
 * element, onUpdate keeps the progress listener, and onCancel returns the element as the
 * "pick_element" result and closes. The observers set up in setupListeners forward state changes
 * from the view model to that listener.
 */
package wallpaper.element

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingDialogFragment
import app.callback.ImageCallback
import app.keyboard.diff.ClearEvent
import app.ui.binding.RecyclerListBinding2
import com.syrovio.wallpaper.R
import app.action.WallpaperPagerAdapter
import zallerio.maker.support.PreviewAdapter
import app.unlock.DetailStatusListener as DownloadProgressListener
import app.presentation.Presenters
import app.util.screenHeight
import java.lang.ref.WeakReference

class ElementPickerFragment: BindingDialogFragment<RecyclerListBinding2>(), ImageCallback {
    /**
     * Held weakly so the fragment does not keep the listener alive. Observers reach it through
     * get() and skip it when it is gone.
     */
    var previewCallback: WeakReference<DownloadProgressListener>? = null

    val viewModel: WallpaperElementViewModel by viewModels {
        WallpaperViewModelFactory(false, requireActivity().application)
    }

    override fun onResume() {
        super.onResume()
        Presenters.presenter.show(requireActivity(), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(null)
            setGravity(Gravity.BOTTOM)
            val metrics = requireContext().applicationContext.screenHeight
            // Full width, with a height of half the screen height.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (metrics * .5F).toInt())
            attributes.windowAnimations = R.style.DownloadDialogAnimation
        }
    }

    override fun onBegin() {
        // Clears the pending element so a later tap can start a new download. The state moves to
        // ClearEvent, which the state observer shows as the failed state.
        val it = viewModel
        it.element = null
        it.state.value = ClearEvent
    }

    override fun onCancel() {
        // With no stored element it returns without setting a result or dismissing.
        val element = viewModel.element ?: return
        setFragmentResult(
            "pick_element",
            bundleOf(
                "element" to element
            )
        )
        dismiss()
    }

    override fun onFinish() {
        viewModel.onFinish()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding2 {
        val view = inflater.inflate(R.layout.recycler_list, container, false)
        // missingId tracks the required view being checked, so the exception names the first one
        // that is absent.
        var missingId = R.id.list
        val list = view.findViewById<RecyclerView?>(R.id.list)
        if (list != null) {
            missingId = R.id.loading_pb
            val loadingPb = view.findViewById<ProgressBar?>(R.id.loading_pb)
            if (loadingPb != null) {
                return RecyclerListBinding2(
                    view as ConstraintLayout,
                    list,
                    loadingPb,
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        val it = viewModel
        // Only loading follows the view lifecycle. The other two observers use the fragment
        // and stay active until the fragment is destroyed.
        it.loading.observe(viewLifecycleOwner, DynamicElementObserver(this, 0))
        it.items.observe(this, DynamicElementObserver(this, 1))
        adapter.onItemClick = DynamicElementObserver(this, 2)
        it.state.observe(this, DynamicElementObserver(this, 3))
    }

    override fun onUpdate(listener: DownloadProgressListener?) {
        previewCallback = if (listener != null) WeakReference(listener) else null
    }

    override fun initViews() {
        binding!!.list.run {
            adapter = this@ElementPickerFragment.adapter
            setHasFixedSize(true)
            // The cast requires the layout to give the list a GridLayoutManager.
            val manager = layoutManager as GridLayoutManager
            val spanCount = manager.spanCount
            // The span lookup is built from the span count already on the layout manager, together
            // with 5 and this fragment.
            manager.spanSizeLookup = WallpaperPagerAdapter(spanCount, 5, this@ElementPickerFragment)
        }
    }

    /**
     * Created with the fragment, so setupListeners can set onItemClick on it and initViews can
     * attach it to the list.
     */
    val adapter = PreviewAdapter(2)
}
