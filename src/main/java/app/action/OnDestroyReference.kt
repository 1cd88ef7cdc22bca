/*
 * Releases the WallpaperPreviewView inside a WallpaperCardViewHolder's binding; the companion
 * keeps one shared, reusable instance.
 */
package app.action

import com.syrovio.wallpaper.view.WallpaperPreviewView

class OnDestroyReference : Function1<WallpaperCardViewHolder, Unit> {
    @Override
    override fun invoke(holder: WallpaperCardViewHolder) {
        (holder.binding.v as WallpaperPreviewView).release()
    }

    companion object {
        val ON_DESTROY_REFERENCE: OnDestroyReference = OnDestroyReference()
    }
}
