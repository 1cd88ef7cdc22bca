/*
 * Bottom sheet that lists the backgrounds loaded by WallpaperPickerViewModel and returns the
 * user's choice to the hosting BackgroundListener. A gallery pick comes back as a Uri, goes
 * through startCrop and cropLauncher, and the cropped result is passed to viewModel.loadVideo. A
 * color chosen in the color picker arrives as a "pick_color" fragment result and is forwarded with
 * addColor before the sheet closes. Both launchers are property initializers, so they are
 * registered before the fragment is created, as registerForActivityResult requires.
 */
package app.ui.background

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.base3.BottomSheetFragment
import app.crop.createCropIntent
import app.ui.binding.RecyclerProgressBinding2
import app.util.DensityUtils
import app.util.EventObserver
import java.io.File

class WallpaperPickerFragment : BottomSheetFragment<RecyclerProgressBinding2>() {

    val viewModel: WallpaperPickerViewModel by viewModels()
    var listener: BackgroundListener? = null

    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        ActivityResultHandler(this, 1)::onActivityResult,
    )

    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 2)::onActivityResult,
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerProgressBinding2 =
        RecyclerProgressBinding2.inflate(inflater, container)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `as?` leaves listener null when the host does not implement BackgroundListener, so
        // every call goes through `?.`.
        listener = context as? BackgroundListener
    }

    override fun setupListeners() {
        // The observer kind selects the behaviour: 0 toggles the progress bar and 2 fills the
        // list.
        viewModel.loading2.observe(viewLifecycleOwner, WallpaperPickerObserver(this, 0))
        viewModel.wallpapers.observe(viewLifecycleOwner, WallpaperPickerObserver(this, 2))
        // Errors are delivered through EventObserver to kind 3, which passes the string to
        // setBackground and dismisses the sheet.
        viewModel.error.observe(viewLifecycleOwner, EventObserver(1, WallpaperPickerObserver(this, 3)))
        // The listener is registered on parentFragmentManager, the same manager the color picker
        // dialog is shown on, and it is bound to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener(
            "pick_color",
            this,
            ActivityResultHandler(this, 0),
        )
    }

    override fun initViews() {
        binding!!.list!!.setHasFixedSize(true)
    }

    fun startCrop(uri: Uri) {
        val applicationContext = requireContext().applicationContext
        // The millisecond timestamp gives each crop its own output file in filesDir.
        val destination = Uri.fromFile(File(applicationContext.filesDir, "cropped_${System.currentTimeMillis()}"))
        val intent = createCropIntent(
            applicationContext,
            uri,
            destination,
            DensityUtils.screenRatio(requireContext()),
        )
        cropLauncher.launch(intent)
    }
}
