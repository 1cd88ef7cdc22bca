/*
 * Resumes the WallpaperPreviewView held in a WallpaperCardViewHolder's binding; the companion
 * keeps one shared, reusable instance.
 */
package app.action

import com.syrovio.wallpaper.view.WallpaperPreviewView

class OnResumeReference : Function1<WallpaperCardViewHolder, Unit> {
    @Override
    override fun invoke(holder: WallpaperCardViewHolder) {
        (holder.binding.v as WallpaperPreviewView).resume()
    }

    companion object {
        val ON_RESUME_REFERENCE: OnResumeReference = OnResumeReference()
    }
}
