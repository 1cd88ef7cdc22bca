/*
 * Moshi adapter that reads and writes a RectF as a JSON object with left, top, right and bottom
 * number fields; its companion exposes a factory for registering it.
 */
package quavovan

import android.graphics.RectF
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class RectFAdapter: JsonAdapter<RectF>() {
    /**
     * Absent fields stay 0, unknown names are skipped, and a repeated name keeps its last value;
     * for example, {left: 1.5, extra: true} yields RectF(1.5, 0, 0, 0).
     */
    override fun fromJson(reader: JsonReader): RectF {
        var left = 0.0f
        var top = 0.0f
        var right = 0.0f
        var bottom = 0.0f
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "left" -> left = reader.nextDouble().toFloat()
                "top" -> top = reader.nextDouble().toFloat()
                "right" -> right = reader.nextDouble().toFloat()
                "bottom" -> bottom = reader.nextDouble().toFloat()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return RectF(left, top, right, bottom)
    }

    override fun toJson(writer: JsonWriter, value: RectF?) {
        // A null RectF is written as JSON null rather than as an object.
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("left")
            writer.value(value.left)
            writer.name("top")
            writer.value(value.top)
            writer.name("right")
            writer.value(value.right)
            writer.name("bottom")
            writer.value(value.bottom)
            writer.endObject()
        }
    }

    companion object {
        @JvmField
        val FACTORY = RectFAdapterFactory()
    }
}
