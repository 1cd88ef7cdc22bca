package app.wallpaper.display

import android.app.Presentation
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.service.wallpaper.WallpaperService
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import preview.WallpaperHolder

/**
 * Base of the live wallpaper services that show views: each engine puts a holder from
 * rendererFactory on a virtual display that draws into the wallpaper surface.
 */
abstract class RendererWallpaperService : WallpaperService() {

    /**
     * Lazy, so createRenderer runs once, at first use, and every engine of this service shares the
     * same factory.
     */
    val rendererFactory: WallpaperRenderer by lazy { createRenderer() }

    abstract fun createRenderer(): WallpaperRenderer

    /**
     * The service instance serves as both the presentation owner and the context.
     */
    override fun onCreateEngine(): Engine = PresentationEngine(this, this)

@Suppress("deprecation")
inner class PresentationEngine(private val owner: RendererWallpaperService, private val context: Context) : WallpaperService.Engine() {

    private var renderer: WallpaperHolder? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var presentation: Presentation? = null

    // Sizes of zero or less are ignored. Otherwise any earlier virtual display and presentation
    // are released first, so each resize replaces them rather than stacking new ones. The display
    // is sized to the surface, uses the system density and renders into this engine's surface.
    fun createPresentation(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            val displayManager = context.applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            virtualDisplay?.release()
            virtualDisplay = displayManager.createVirtualDisplay(
                "wallpaper_service", width, height, Resources.getSystem().displayMetrics.densityDpi,
                surfaceHolder.surface, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
            )
            presentation?.dismiss()
            // The presentation window is black, private, orientation-locked, anchored top-left and
            // hardware-accelerated, and back or outside touches cannot dismiss it.
            presentation = Presentation(owner, virtualDisplay?.display).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
                window?.attributes = window?.attributes?.apply {
                    type = WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION
                    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    gravity = Gravity.START or Gravity.TOP
                    flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                }
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // The holder attaches its views into a FrameLayout that fills the window, since -1
                // is MATCH_PARENT both ways. If no holder exists yet, the layout stays empty.
                setContentView(FrameLayout(context).apply { renderer?.attachTo(this) }, ViewGroup.LayoutParams(-1, -1))
                show()
            }
        }
    }

    override fun onCreate(holder: SurfaceHolder) {
        super.onCreate(holder)
        // One holder is created per engine, passing the engine's preview flag to the shared
        // factory.
        renderer = owner.rendererFactory.createHolder(isPreview)
    }

    // All three fields are cleared after release, so nothing stale is reused if callbacks arrive
    // later.
    override fun onDestroy() {
        super.onDestroy()
        virtualDisplay?.release()
        virtualDisplay = null
        presentation?.cancel()
        presentation?.dismiss()
        presentation = null
        renderer?.pause()
        renderer = null
    }


    override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        createPresentation(width, height)
    }

    // Becoming visible builds a presentation from the current surface frame if none exists, then
    // resumes the holder. Hiding releases the holder but keeps the display and presentation.
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            if (presentation == null) {
                surfaceHolder.surfaceFrame.let {
                    createPresentation(it.width(), it.height())
                }
            }
            renderer?.resume()
        } else {
            renderer?.release()
        }
    }

}
}
