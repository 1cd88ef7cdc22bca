package app.emoticon.data

import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.syrovio.wallpaper.data.model.emoticon.EmoticonConfig
import fb.A_2
import fb.F_2
import fb.l_2
import fb.x_2
import hb.e

/**
 * Holds the shared JSON instance and pre-built adapters for emoticon data.
 */
object EmoticonAdapters {

    /** Shared instance for all emoticon JSON parsing. */
    val moshi: A_2 = A_2(x_2(0))

    /**
     * Runs after moshi is assigned and before the list adapters below are built, because Kotlin
     * runs initializers and init blocks in declaration order.
     */
    init {
        moshi.a(EmoticonConfig::class.java)
    }

    /** Pre-built adapter for lists of [Emoticon]. */
    val emoticonListAdapter: l_2<List<Emoticon>> = moshi.c(
        F_2.f(MutableList::class.java, Emoticon::class.java), e.a, null
    )

    /** Pre-built adapter for lists of [Content]. */
    val contentListAdapter: l_2<List<Content>> = moshi.c(
        F_2.f(MutableList::class.java, Content::class.java), e.a, null
    )

}
