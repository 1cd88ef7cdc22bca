package quavovan

import android.graphics.RectF
import json.Json
import json.JsonAdapter
import json.JsonTypes
import java.lang.reflect.Type

class RectFAdapterFactory: JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Json): JsonAdapter<*>? {
        // Only an exact RectF type matches. nullSafe makes a JSON null read and write as null.
        return if (type == JsonTypes.typeOf(RectF::class.java)) {RectFAdapter().nullSafe()} else null
    }
}
