package layers

import android.graphics.Bitmap
import com.syrovio.parallax.image.model.Power

/** The loaded mask of a parallax layer; textureId is its GL texture, 0 while none exists. */
class MaskImage(
    @JvmField val bitmap: Bitmap,
    @JvmField val power: Power,
) {
    @JvmField
    var textureId: Int = 0
}
