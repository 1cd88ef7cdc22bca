package app.action

import app.core.MultiRoleHolder
import app.recycler.ViewHolderBase
import app.ui.background.BackgroundAdapter
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.view.WallpaperPreviewView

class WallpaperPreviewViewHolder(
    adapter: BackgroundAdapter,
    val binding: MultiRoleHolder,
) : ViewHolderBase(binding.data as RatioCardView) {

    /**
     * Clicks go to ClickDispatcher kind 0, which takes the wallpaper at this holder's position
     * from the adapter.
     */
    init {
        (binding.owner as WallpaperPreviewView).apply {
            // Previews are drawn at a quarter of the element scale.
            wallpaperElementScale = 0.25f
            setOnClickListener(ClickDispatcher(this@WallpaperPreviewViewHolder, 0, adapter))
        }
    }
}
