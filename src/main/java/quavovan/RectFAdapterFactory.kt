/*
 * Moshi factory that returns a null-safe RectFAdapter for exactly the RectF type and null for
 * every other type, ignoring annotations.
 */
package quavovan

import android.graphics.RectF
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Type

class RectFAdapterFactory: JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        return if (type == RectF::class.java) {RectFAdapter().nullSafe()} else null
    }
}
