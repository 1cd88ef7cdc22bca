/*
 * Binds a GlRenderer to a GL surface and keeps the renderer's motion strategy, clear color and
 * loaded images in step with a DynamicWallpaperSetting. Pause and resume go to the surface first
 * and then to the current strategy.
 */
package app.wallpaper.render

import android.content.Context
import android.graphics.Color
import app.action.ActionDispatcher
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import app.wallpaper2.DynamicWallpaperEngine
import app.gl.GlSurfaceBase
import app.art.build.LoadedElementOverlay
import app.element.motion.BouncingMotionStrategy
import app.element.motion.NoMotionStrategy
import app.util.parseColorSafe
import setting.elementsOf

abstract class DynamicWallpaperView(context: Context) : GlSurfaceBase(context, null) {
    val renderer: GlRenderer = GlRenderer()
    val imageLoader: LoadedElementOverlay

    init {
        val dispatcher = ActionDispatcher(this as DynamicWallpaperEngine, 17)
        imageLoader = LoadedElementOverlay(dispatcher)
        setRenderer(renderer)
    }

    override fun onPause() {
        super.onPause()
        renderer!!.background!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        renderer!!.background!!.onResume()
    }

    fun setWallpaperSetting(setting: DynamicWallpaperSetting) {
        // The strategy factory and the loader both receive the application context, not the view's
        // own context.
        val context: Context = context.applicationContext
        val strategyKind: Int = setting.mode
        val kx: Float = setting.kx()
        val ky: Float = setting.ky()
        val currentBg = renderer!!.background
        // The current strategy is kept in two cases: it is a BouncingMotionStrategy whose paddings
        // already equal kx and ky, or mode is non-zero and matches its getKind(). With mode 0 and
        // any other strategy, it is always rebuilt.
        if (currentBg is BouncingMotionStrategy && !(currentBg.paddingX != kx || currentBg.paddingY != ky) || strategyKind != 0 && currentBg!!.getKind() == strategyKind) {
        } else {
            currentBg.onDestroy()
            renderer!!.background = NoMotionStrategy.create(context, strategyKind, kx, ky)
            // The replacement gets the size the renderer stored in onSurfaceChanged, and every
            // existing sprite is re-added.
            renderer!!.background!!.setScreenSize(renderer.viewWidth, renderer.viewHeight)
            renderer.background!!.onResume()
            for (sprite in renderer.sprites) {
                renderer.background!!.add(sprite)
            }
        }
        val color = setting.bgColor.parseColorSafe()
        // Red 51 becomes 0.2. clearColor[3] is not written here, and the renderer reads the array
        // only in onSurfaceCreated or when backgroundDirty is set.
        renderer.clearColor[0] = Color.red(color) / 255.0f
        renderer.clearColor[1] = Color.green(color) / 255.0f
        renderer.clearColor[2] = Color.blue(color) / 255.0f
        val bgUrl = setting.bgUrl
        val list = setting.elementsOf()
        imageLoader.startLoad(context, bgUrl, list, 1.0f)
    }
}
