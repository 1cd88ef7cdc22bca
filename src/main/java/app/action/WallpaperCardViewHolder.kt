/*
 * Binds one wallpaper card in a WallpaperListAdapter list. At creation it sets the card's ratio
 * from DensityUtils.screenRatio, gives the preview a 0.5 element scale, and routes taps through
 * ClickDispatcher kind 1 with the adapter as owner. release, pause and resume pass the list's
 * lifecycle on to the preview view.
 */
package app.action

import app.recycler.ViewHolderBase
import app.util.DensityUtils
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.view.WallpaperPreviewView
import com.google.firebase.messaging.n_2

class WallpaperCardViewHolder(
    val owner: WallpaperListAdapter,
    val binding: n_2,
) : ViewHolderBase(binding.e as RatioCardView) {
    init {
        val density = DensityUtils.screenRatio((binding.e as RatioCardView).context)
        (binding.i as RatioCardView).run {
            ratio = density
        }
        (binding.v as WallpaperPreviewView).apply {
            wallpaperElementScale = 0.5f
            setOnClickListener(ClickDispatcher(owner, 1, this@WallpaperCardViewHolder))
        }
    }

    /** The list forwards its lifecycle to the preview of each visible card. */
    fun release() = (binding.v as WallpaperPreviewView).release()

    fun pause() = (binding.v as WallpaperPreviewView).pause()

    fun resume() = (binding.v as WallpaperPreviewView).resume()
}
