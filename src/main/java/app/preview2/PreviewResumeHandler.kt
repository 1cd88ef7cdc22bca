/*
 * Resumes a card holder's preview through one shared instance in the companion. The cast throws if
 * the binding root is not a WallpaperPreviewView.
 */
package app.preview2

import app.action.WallpaperCardViewHolder
import com.syrovio.wallpaper.view.WallpaperPreviewView

/**
 * Resumes the preview attached to the holder's view.
 */
class PreviewResumeHandler : Function1<WallpaperCardViewHolder, Unit> {

    override fun invoke(holder: WallpaperCardViewHolder) {
        (holder.binding.root as WallpaperPreviewView).resume()
    }

    companion object {
        val onResumeRef = PreviewResumeHandler()
    }
}
