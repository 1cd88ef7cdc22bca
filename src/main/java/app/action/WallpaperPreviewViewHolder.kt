/*
 * Holds one wallpaper preview inside a BackgroundAdapter list and gives it a 0.25 element scale.
 * Taps go to ClickDispatcher kind 0, which looks up the wallpaper at the clicked position and
 * passes it with that position to onColorSelected.
 */
package app.action

import app.recycler.ViewHolderBase
import app.ui.background.BackgroundAdapter
import app.ui.binding.WallpaperCardBinding
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.view.WallpaperPreviewView

class WallpaperPreviewViewHolder(
    adapter: BackgroundAdapter,
    val binding: WallpaperCardBinding,
) : ViewHolderBase(binding.root) {

    init {
        binding.preview.apply {
            wallpaperElementScale = 0.25f
            setOnClickListener(ClickDispatcher(this@WallpaperPreviewViewHolder, 0, adapter))
        }
    }
}
