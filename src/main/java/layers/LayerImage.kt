package layers

import android.graphics.Bitmap
import com.syrovio.parallax.image.model.Power

/**
 * One loaded parallax layer: its bitmap, how strongly it follows the tilt, and its loaded mask.
 * textureId is the GL texture made from the bitmap, 0 while none exists.
 */
class LayerImage(
    @JvmField val bitmap: Bitmap,
    @JvmField val power: Power,
    @JvmField val mask: MaskImage?,
) {
    @JvmField
    var textureId: Int = 0
}
