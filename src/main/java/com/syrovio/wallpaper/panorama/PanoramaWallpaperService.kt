/*
 * A live wallpaper service that draws a panorama photo through a PanoramaRenderer. createRenderer
 * builds the renderer, keeps a reference to it and, when given a PanoramaWallpaperSetting, loads
 * its photo in the background. persistState loads the photo on the calling thread. Both routes
 * pass the bitmap to onLoadEnd, which applies it only while a renderer is held, and onDestroy
 * drops that reference.
 */
package com.syrovio.wallpaper.panorama

import android.graphics.Bitmap
import android.os.Parcelable
import app.image.BitmapLoader
import app.image.DefaultImageLoader
import app.util.runInBackground
import app.wallpaper.panorama.PanoramaPlayer
import app.wallpaper.panorama.PanoramaRenderer
import app.wallpaper3.Renderer
import app.wallpaper3.SettingsWallpaperService

class PanoramaWallpaperService : SettingsWallpaperService(PanoramaPlayer.player) {

    override fun createRenderer(state: Any?): Renderer {
        return PanoramaRenderer(this).also { renderer = it }.apply {
            // A null state leaves the renderer without a bitmap; a state of any other type fails
            // the cast.
            val st = state as PanoramaWallpaperSetting? ?: return@apply
            runInBackground {
                // DefaultImageLoader.instance is created on first use and then shared;
                // persistState repeats the same lazy setup.
                var loader: BitmapLoader? = DefaultImageLoader.instance
                if (loader == null) {
                    loader = DefaultImageLoader()
                    DefaultImageLoader.instance = loader
                }
                loader.loadBitmap(this@PanoramaWallpaperService, st.photoUrl)?.let {
                    onLoadEnd(it)
                }
            }
        }
    }

    private fun onLoadEnd(bitmap: Bitmap){
        renderer?.let {
            it.bitmap = bitmap
            it.updateScale()
        }
    }

    override fun convertState(state: Any?): Any? {
        // The cast is to a non-null type, so a null state or one of another type throws.
        return state as PanoramaWallpaperSetting
    }

    override fun persistState(parcelable: Parcelable) {
        val s = parcelable as PanoramaWallpaperSetting
        var loader: BitmapLoader? = DefaultImageLoader.instance
        if (loader == null) {
            loader = DefaultImageLoader()
            DefaultImageLoader.instance = loader
        }
        loader.loadBitmap(this, s.photoUrl)?.let {
            onLoadEnd(it)
        }
    }


    private var renderer: PanoramaRenderer? = null

    override fun onDestroy() {
        renderer = null
        super.onDestroy()
    }

}
