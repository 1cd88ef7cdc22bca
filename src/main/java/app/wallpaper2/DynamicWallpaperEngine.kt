package app.wallpaper2

import android.content.Context
import android.opengl.GLES20
import android.view.SurfaceHolder
import app.wallpaper.render.DynamicWallpaperView

/**
 * Dynamic wallpaper view that draws on the surface of its wallpaper engine.
 */
class DynamicWallpaperEngine(private val wallpaperEngine: WallpaperEngineHost?, context: Context) : DynamicWallpaperView(context) {

    /**
     * The renderer draws to the wallpaper engine's surface instead of a surface this view creates
     * itself. The GL view's constructor asks for the holder before [wallpaperEngine] is set, so it
     * gets the view's own there and the callback is added to the engine's below.
     */
    override fun getHolder(): SurfaceHolder = wallpaperEngine?.surfaceHolder ?: super.getHolder()

    init {
        holder.addCallback(this)
    }

    /**
     * Release all resources.
     */
    override fun release() {
        // The render job is cancelled first so that no frame runs while the GL objects below are
        // deleted.
        val job = imageLoader.job
        if (job.isActive) {
            job.cancel(null)
        }

        renderer.run {
            releaseSprites()

            if (backgroundTexture != GLES20.GL_NONE) {
                GLES20.glDeleteTextures(1, intArrayOf(backgroundTexture), GLES20.GL_NONE)
                // Resetting to GL_NONE keeps a second release from deleting the texture again.
                backgroundTexture = GLES20.GL_NONE
            }

            backgroundProgram?.run { GLES20.glDeleteProgram(programId) }
            spriteProgram?.run { GLES20.glDeleteProgram(programId) }
            background.onDestroy()
        }

        onDetachedFromWindow()
    }

}
