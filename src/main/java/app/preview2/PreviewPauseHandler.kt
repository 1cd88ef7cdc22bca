/*
 * Pauses the WallpaperPreviewView at the root of a card holder's binding. The companion holds one
 * shared instance to pass as a callback.
 */
package app.preview2

import app.action.WallpaperCardViewHolder
import com.syrovio.wallpaper.view.WallpaperPreviewView

class PreviewPauseHandler : Function1<WallpaperCardViewHolder, Unit> {

    override fun invoke(holder: WallpaperCardViewHolder) {
        (holder.binding.root as WallpaperPreviewView).pause()
    }

    companion object {
        val onPauseRef = PreviewPauseHandler()
    }
}
