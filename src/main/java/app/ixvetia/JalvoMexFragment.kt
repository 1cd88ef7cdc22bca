/*
 * Bottom sheet that lists the DIY videos and applies a chosen one through the host maker activity.
 * The view model's LiveData and the adapter's clicks all flow into JalvoMexObserver. That observer
 * stores the selection and opens a download or unlock dialog with this fragment as its controller.
 * The overrides below then act on that stored selection: onFinish downloads it, onCancel applies
 * it, hide saves it as unlocked, and onBegin and release drop it.
 */
package app.ixvetia

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.adconfig.AdPlacements
import app.adcontrol.AdControllers
import app.ads.IntervalAd
import app.base3.BottomSheetFragment
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ImageDiffCallback
import app.state.LiveDataObserver
import app.util.AppCoroutineScope
import app.ui.binding.RecyclerProgressBinding2
import app.unlock.DetailStatusListener
import app.callback.ImageCallback
import makerview.VideoMakerView
import lanvanix.ContentAdapter
import com.syrovio.keyboard.data.model.Image
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class JalvoMexFragment : BottomSheetFragment<RecyclerProgressBinding2>(), ImageCallback {

    val viewModel: JalvoMexViewModel by viewModels()
    /**
     * Null when the attached context is not a VideoMakerView; applyVideo then only dismisses.
     */
    private var host: VideoMakerView? = null
    /**
     * Held weakly; the observer calls get() and skips presenter updates once the listener is gone.
     */
    var presenter: WeakReference<DetailStatusListener>? = null
    val adapter = ContentAdapter(ImageDiffCallback, 1)

    /**
     * Registered at field initialization, since result launchers must be registered before the
     * fragment is started.
     */
    val videoPicker = this@JalvoMexFragment.registerForActivityResult(
        ActivityResultContracts.GetContent(),
        VideoPickCallback(this)
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? VideoMakerView
    }

    override fun onResume() {
        super.onResume()
        AdControllers.screenAd.show(requireActivity(), null)
    }

    override fun hide() {
        viewModel.viewModelScope.launch(viewModel.ioLoader) {
            app.ixvetia.refreshDiyVideos(viewModel)
        }
    }

    fun applyVideo(image: Image) {
        val currentHost = host
        if (currentHost != null) {
            val activity = currentHost as VideoWallpaperMakerActivity
            val wallpaper = VideoWallpaper(
                url = image.url,
                thumbUrl = image.thumb,
                title = image.title,
                lock = Lock.VIDEO
            )
            val makerViewModel = activity.viewModel
            // Runs in the activity view model's scope rather than this fragment's, so applying is
            // not cancelled when the sheet is dismissed below.
            makerViewModel.viewModelScope.launch(AppCoroutineScope.dispatcher) {
                makerViewModel.applyWallpaper(wallpaper)
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onCancel() {
        // Without a selection nothing is applied and the sheet stays open.
        val selected = viewModel.selectedImage ?: return
        applyVideo(selected)
    }

    override fun onBegin() {
        viewModel.selectedImage = null
        viewModel.eventsLive.value = ClearEvent
    }

    override fun release() {
        viewModel.selectedImage = null
        viewModel.eventsLive.value = ClearEvent
    }

    /**
     * The same placement whose enabled flag decides in loadDiyVideos whether any lock is kept.
     */
    override fun getIntervalAd(): IntervalAd = AdPlacements.video

    override fun onFinish() {
        val selected = viewModel.selectedImage ?: return
        // Runs alongside the next coroutine: this one posts progress 1 and ends with AppliedState,
        // which stops the other one's stepping.
        viewModel.viewModelScope.launch(viewModel.ioLoader) {
            downloadWithMinDelay(viewModel, selected)
        }
        viewModel.viewModelScope.launch(viewModel.ioLoader) {
            incrementProgress(viewModel)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerProgressBinding2 {
        return RecyclerProgressBinding2.inflate(inflater, container)
    }

    override fun setupListeners() {
        // JalvoMexObserver casts by mode: 0 expects the loading Boolean, 1 the image list, 2 a
        // clicked Image, 3 an EmoticonState.
        viewModel.loadingView.observe(
            viewLifecycleOwner,
            LiveDataObserver(9, JalvoMexObserver(this, 0))
        )
        viewModel.diyVideosView.observe(
            viewLifecycleOwner,
            LiveDataObserver(9, JalvoMexObserver(this, 1))
        )
        adapter.onItemClick = JalvoMexObserver(this, 2)
        viewModel.eventsView.observe(
            this,
            LiveDataObserver(9, JalvoMexObserver(this, 3))
        )
    }

    override fun onUpdate(detailPresenter: DetailStatusListener?) {
        presenter = detailPresenter?.let { WeakReference(it) }
    }

    override fun initViews() {
        binding!!.list!!.apply {
            adapter = this@JalvoMexFragment.adapter
            setHasFixedSize(true)
        }
    }

}
