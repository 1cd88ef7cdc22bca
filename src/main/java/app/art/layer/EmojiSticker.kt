/*
 * Builds an image sticker from an emoji drawn by textToBitmap at 256f and keeps the emoji text, so
 * copies and saved art are rebuilt from that text rather than from the bitmap. transformed and
 * toArt both turn the sticker's current centre into fractional bounds. transformed then makes a
 * new EmojiSticker with the rotation and scale added on, while toArt makes an EmojiArt record.
 */
package app.art.layer

import android.graphics.RectF
import android.widget.ImageView
import app.util.centerX
import app.util.centerY
import app.util.getRotationDegrees
import app.util.textToBitmap
import com.syrovio.maker.config.Art
import com.syrovio.maker.config.EmojiArt
import quavovan.ArtTransform

class EmojiSticker(
    val emoji: String,
    val padding2: Float,
    val bounds: RectF,
    rotation: Float,
    scale: Float
) : ImageSticker(
    null,
    textToBitmap(emoji, 256f)!!,
    ImageView.ScaleType.CENTER_INSIDE,
    padding2,
    bounds,
    rotation,
    scale
) {

    override fun transformed(transform: ArtTransform): ArtLayer {
        val updatedBounds = RectF(bounds)
        if (!contentBounds.isEmpty) {
            val originalBounds = contentBounds
            // Moves the stored fractional bounds so their centre sits where the sticker's centre
            // now is inside contentBounds. For example, a centre at 300 in bounds 100..500 gives
            // 0.5, so bounds centred at 0.3 shift by 0.2.
            updatedBounds.offset(
                (currentPoints.centerX - originalBounds.left) / originalBounds.width() - bounds.centerX(),
                (currentPoints.centerY - originalBounds.top) / originalBounds.height() - bounds.centerY()
            )
        }
        updatedBounds.offset(transform.dx, transform.dy)
        return EmojiSticker(
            emoji,
            padding2,
            updatedBounds,
            transformMatrix.getRotationDegrees() + transform.rotation,
            currentScale * transform.scale
        )
    }

    override fun toArt(): Art {
        val updatedBounds = RectF(bounds)
        if (!contentBounds.isEmpty) {
            val originalBounds = contentBounds
            updatedBounds.offset(
                (currentPoints.centerX - originalBounds.left) / originalBounds.width() - bounds.centerX(),
                (currentPoints.centerY - originalBounds.top) / originalBounds.height() - bounds.centerY()
            )
        }
        return EmojiArt(emoji, updatedBounds, transformMatrix.getRotationDegrees(), currentScale)
    }
}
