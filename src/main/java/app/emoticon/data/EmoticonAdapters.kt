package app.emoticon.data

import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.syrovio.wallpaper.data.model.emoticon.EmoticonConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

/**
 * Holds the shared JSON instance and pre-built adapters for emoticon data.
 */
object EmoticonAdapters {

    /** Shared instance for all emoticon JSON parsing. */
    val moshi: Moshi = Moshi.Builder().build()

    /**
     * Runs after moshi is assigned and before the list adapters below are built, because Kotlin
     * runs initializers and init blocks in declaration order.
     */
    init {
        moshi.adapter(EmoticonConfig::class.java)
    }

    /** Pre-built adapter for lists of [Emoticon]. */
    val emoticonListAdapter: JsonAdapter<List<Emoticon>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Emoticon::class.java), Util.NO_ANNOTATIONS, null
    )

    /** Pre-built adapter for lists of [Content]. */
    val contentListAdapter: JsonAdapter<List<Content>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Content::class.java), Util.NO_ANNOTATIONS, null
    )

}
