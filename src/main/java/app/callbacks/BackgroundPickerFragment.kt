package app.callbacks

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.base.BindingFragment
import app.action.ActionDispatcher
import app.adcontrol.AdControllers
import app.callback.ImageCallback
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.ui.binding.FrameListBinding
import app.unlock.DetailStatusListener
import app.loader.loadFileCoroutine
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for background selection.
 */
class BackgroundPickerFragment : BindingFragment<FrameListBinding>(), ImageCallback {
  var listener: StatusListener? = null
  val viewModel: ImageViewModel by viewModels()

  // Store the WeakReference as an instance variable
  var previewRef: WeakReference<DetailStatusListener>? = null

  /**
   * cropLauncher's result, a picked Uri, goes to kind 0; galleryLauncher's result, the crop, goes
   * to kind 1.
   */
  val cropLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 0)::onActivityResult)
  val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1)::onActivityResult)

  /**
   * Called when the fragment is associated with a context.
   *
   * @param context The context the fragment is associated with.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Stays null when the host does not implement StatusListener, and calls on it are then
    // skipped.
    listener = (context as? StatusListener)
  }

  /**
   * Called when the fragment is resumed; shows the screen ad.
   */
  override fun onResume() {
    super.onResume()
    val ad = AdControllers.screenAd
    // The screen ad is shown on every resume, not only the first.
    ad.show(requireActivity(), null)
  }

  /**
   * Clears the selected image and resets the download state.
   */
  override fun onBegin() {
    viewModel.apply {
      image = null
      mutableCounter.value = ClearEvent
    }
  }

  /**
   * Passes the selected image and its downloaded file path to the listener.
   */
  override fun onCancel() {
    // Nothing is sent when no image is selected.
    viewModel.image?.let {
      listener?.onMessage(it.url, viewModel.query)
    }
  }

  /**
   * Inflates the layout for this fragment using the provided LayoutInflater.
   *
   * @param inflater  The LayoutInflater object that can be used to inflate the views in the
   * fragment
   * @param container The parent view that this fragment's UI should be attached to, or `null` if
   * not applicable
   * @return The binding of the inflated layout
   */
  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FrameListBinding =
    FrameListBinding.inflate(inflater, container, false)

  /**
   * Downloads the selected image, keeping the progress shown for at least a random delay.
   */
  override fun onFinish() {
    // Without a selected image there is no download and no progress.
    val selectedImage = viewModel.image ?: return
    viewModel.viewModelScope.launch(viewModel.dispatcher) {
      viewModel.mutableCounter.value = ColorChangedEvent(1)
      // Minimum time the progress stays visible, between 1000 and 1999 ms, because the upper bound
      // is exclusive.
      val t0 = Random.nextLong(1000L, 2000L)
      val t2 = SystemClock.elapsedRealtime()
      val download = viewModel.getApplication<Application>()
      // Only URLs starting with "http" are downloaded; any other URL leaves query null.
      val file = if (selectedImage.url.startsWith("http")) {
        // Call the suspend function to get the file
        loadFileCoroutine(download, selectedImage.url)
      } else {
        null
      }
      viewModel.query = file?.absolutePath
      val t3 = SystemClock.elapsedRealtime()
      // Remaining wait, for example t0 = 1500 and a download of 400 ms gives a 1100 ms delay; a
      // download longer than t0 gives no delay.
      val t4 = t0 - (t3 - t2)
      if (t4 > 0) {
        delay(t4)
      }
      // AppliedState is sent only after both the download and the minimum delay have finished.
      viewModel.mutableCounter.value = AppliedState
    }
    // The progress loop runs in its own coroutine alongside the download.
    viewModel.viewModelScope.launch(viewModel.dispatcher) {
      ProgressLoop(viewModel).invoke(this)
    }
  }

  /**
   * Observes the view model and registers the listener for picked colors.
   */
  override fun setupListeners() {
    viewModel.apply {
      // These observers are bound to the view lifecycle, so they are removed when the view is
      // destroyed.
      ready.observe(viewLifecycleOwner, Observer(ImagePickerLambda(this@BackgroundPickerFragment, 0)))
      loading3.observe(viewLifecycleOwner, Observer(ImagePickerLambda(this@BackgroundPickerFragment, 2)))
      selectedUrl.observe(viewLifecycleOwner, Observer(ImagePickerLambda(this@BackgroundPickerFragment, 3)))
      parentFragmentManager.setFragmentResultListener(
        "pick_color",
        this@BackgroundPickerFragment,
        FragmentResultListener(ActionDispatcher(this@BackgroundPickerFragment,15))
      )
    }
    // Bound to the view's lifecycle, so it is removed when the view is destroyed.
    viewModel.counter.observe(
      viewLifecycleOwner,
      Observer(ImagePickerLambda(this@BackgroundPickerFragment, 4))
    )
  }

  /**
   * This function initializes the views.
   */
  override fun initViews() {
    binding.recyclerView.setHasFixedSize(true)
  }

  /**
   * Keeps a weak reference to the preview that receives the download state.
   */
  override fun onUpdate(preview: DetailStatusListener?) {
    // A weak reference lets the preview be collected; a null preview clears the reference.
    previewRef = preview?.let { WeakReference(it) }
  }
}
