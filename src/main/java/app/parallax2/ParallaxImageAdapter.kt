package app.parallax2

import android.os.Parcelable
import com.syrovio.parallax.image.model.ParallaxImage
import converter.JsonAdapterContract
import fb.A_2
import fb.l_2
import fb.x_2

object ParallaxImageAdapter : JsonAdapterContract {

    private val jsonAdapter: l_2<ParallaxImage>

    init {
        jsonAdapter = A_2(x_2(0))
            .a(ParallaxImage::class.java)
    }

    override fun toJson(dataClass: Parcelable): String {
        // Any Parcelable other than ParallaxImage fails here with ClassCastException.
        dataClass as ParallaxImage
        return jsonAdapter.e(dataClass)
    }

    override fun fromJson(v: String): Any? {
        // Any parse failure, or a result that is not a ParallaxImage, yields null instead of
        // throwing.
        return try {
            jsonAdapter.b(v) as ParallaxImage
        } catch (e: Exception) {
            null
        }
    }
}
