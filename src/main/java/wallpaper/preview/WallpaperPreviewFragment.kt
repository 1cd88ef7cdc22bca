/*
 * Builds a WallpaperPreviewView in code as the binding's only view and gives it the wallpaper
 * argument once views are set up. Its playback follows the fragment's start, stop and view
 * destruction. Of the remaining callbacks, only getCurrentBitmap does anything.
 */
package wallpaper.preview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import app.base.BindingFragment
import app.binding.base.ViewSource
import app.callback.ImageCallback
import app.unlock.DetailStatusListener
import app.wallpaper.setup.WallpaperSetupCallback
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.view.WallpaperPreviewView

/**
 * The keyboard detail screen's wallpaper page: the wallpaper under the "wallpaper" argument in a live
 * preview, paused while the page is stopped. Its set-as dialog takes the frame shown.
 */
class WallpaperPreviewFragment : BindingFragment<ViewSource>(), ImageCallback, WallpaperSetupCallback {

    /**
     * The cast is done on every access instead of being cached, so it always reads the current
     * binding's view.
     */
    private val preview get() = binding.view as WallpaperPreviewView

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewSource {
        val view = WallpaperPreviewView(inflater.context, null)
        return ViewSource { view }
    }

    override fun initViews() {
        // With no arguments, or no "wallpaper" entry, the preview stays empty.
        arguments?.getParcelable<Wallpaper>("wallpaper")?.let { preview.showWallpaper(it, true) }
    }

    override fun setupListeners() {
    }

    override fun onStart() {
        super.onStart()
        preview.resume()
    }

    override fun onStop() {
        // The preview pauses before the superclass's stop handling runs, and it is released before
        // the superclass tears the view down.
        preview.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        preview.release()
        super.onDestroyView()
    }

    /**
     * drawToBitmap throws if the view has not been laid out, so an unmeasured preview gives null
     * instead of a crash.
     */
    override fun getCurrentBitmap(): Bitmap? = if (preview.isLaidOut) preview.drawToBitmap() else null

    override fun onBegin() {
    }

    override fun onCancel() {
    }

    override fun onFinish() {
    }

    override fun onUpdate(detailStatusListener: DetailStatusListener?) {
    }
}
