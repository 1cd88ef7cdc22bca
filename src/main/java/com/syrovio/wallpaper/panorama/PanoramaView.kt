/*
 * A RendererView backed by a PanoramaRenderer that loads a panorama photo off the main thread and
 * hands it to the renderer through post. The destroyed flag, set by release, stops a finished load
 * from touching the renderer.
 */
package com.syrovio.wallpaper.panorama

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import app.image.BitmapLoader
import app.image.DefaultImageLoader
import app.util.runInBackground
import app.wallpaper.panorama.PanoramaRenderer
import app.wallpaper3.RendererView

class PanoramaView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RendererView(context,attributeSet) {

    var destroyed: Boolean = false

    override fun release() {
        destroyed = true
        super.release()
    }

    override val renderer: PanoramaRenderer = PanoramaRenderer(context)

    /**
     * updateScale is called after the bitmap is assigned, so it runs against the new image.
     */
    fun setBitmap(bitmap: Bitmap){
        renderer.bitmap = bitmap
        renderer.updateScale()
    }


    fun setPanoramaWallpaperSetting(data: PanoramaWallpaperSetting){
        // destroyed is checked before posting and again inside the posted block, because release
        // can run between the two; a null bitmap is dropped silently.
        runInBackground {
            var loader: BitmapLoader? = DefaultImageLoader.instance
            if (loader == null) {
                loader = DefaultImageLoader()
                DefaultImageLoader.instance = loader
            }
            val bitmap = loader.loadBitmap(context, data.photoUrl)
            bitmap?.let {
                if (!destroyed){
                    post {
                        if (!destroyed){
                            setBitmap(it)
                        }
                    }
                }
            }

        }
    }

}
