package app.preview

import android.view.View
import kotlin.jvm.internal.Lambda

internal class ViewUpdateAction(
    private val owner: WallpaperPreviewDialog,
    private val kind: Int
) : Lambda<Unit>(0), () -> Unit {
    // kind 0: the preview started loading; any other kind: loading has finished
    override fun invoke() {
        when (kind) {
            0 -> {
                WallpaperPreviewDialog.getBinding(owner).thumbnail.visibility = View.VISIBLE
                WallpaperPreviewDialog.getBinding(owner).progressBar.visibility = View.VISIBLE
            }

            else -> {
                // The fade takes one second, and the thumbnail is hidden only after it completes.
                val thumbnail = WallpaperPreviewDialog.getBinding(owner).thumbnail
                thumbnail.animate()
                    .alpha(0f)
                    .setDuration(1000)
                    .withEndAction { thumbnail.visibility = View.GONE }
                // The progress bar hides at once rather than waiting for the fade.
                WallpaperPreviewDialog.getBinding(owner).progressBar.visibility = View.GONE
            }
        }
    }
}
