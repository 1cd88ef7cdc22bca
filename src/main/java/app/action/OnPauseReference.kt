/*
 * Pauses the WallpaperPreviewView held in a WallpaperCardViewHolder's binding; the companion
 * offers one shared instance.
 */
package app.action

import com.syrovio.wallpaper.view.WallpaperPreviewView

class OnPauseReference : Function1<WallpaperCardViewHolder, Unit> {
    @Override
    override fun invoke(holder: WallpaperCardViewHolder) {
        (holder.binding.v as WallpaperPreviewView).pause()
    }

    companion object {
        val ON_PAUSE_REFERENCE: OnPauseReference = OnPauseReference()
    }
}
