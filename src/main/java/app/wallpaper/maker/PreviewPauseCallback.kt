/*
 * Pauses the preview view of a card holder, which must be a WallpaperPreviewView or the cast
 * throws.
 */
package app.wallpaper.maker

import app.action.WallpaperCardViewHolder
import com.syrovio.wallpaper.view.WallpaperPreviewView

object PreviewPauseCallback : (WallpaperCardViewHolder) -> Unit {
  override fun invoke(p: WallpaperCardViewHolder) {
    (p.binding.v as WallpaperPreviewView).pause()
  }
}
