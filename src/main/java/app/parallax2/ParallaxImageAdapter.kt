/*
 * Converts ParallaxImage to and from JSON through a single Moshi adapter, built when the object is
 * initialised.
 */
package app.parallax2

import android.os.Parcelable
import com.syrovio.parallax.image.model.ParallaxImage
import app.callback.JsonAdapterContract
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

object ParallaxImageAdapter : JsonAdapterContract {

    private val jsonAdapter: JsonAdapter<ParallaxImage>

    init {
        jsonAdapter = Moshi.Builder().build()
            .adapter(ParallaxImage::class.java)
    }

    override fun toJson(dataClass: Parcelable): String {
        // Any other Parcelable type makes this cast throw.
        dataClass as ParallaxImage
        return jsonAdapter.toJson(dataClass)
    }

    override fun fromJson(v: String): Any? {
        // Malformed JSON, a null result that fails the cast, or any other exception yields null
        // instead of propagating.
        return try {
            jsonAdapter.fromJson(v) as ParallaxImage
        } catch (e: Exception) {
            null
        }
    }
}
