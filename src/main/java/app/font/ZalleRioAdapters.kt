/*
 * Builds one Moshi instance when the object is first accessed and derives three JSON adapters from
 * it: one for a list of ZalleRio, one for a single ZalleRio and one for a ZalleRioPack. Callers
 * share these adapters instead of building their own.
 */
package app.font

import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.ZalleRioPack
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

object ZalleRioAdapters {
    val fontListAdapter: JsonAdapter<List<ZalleRio>>
    val fontPackAdapter: JsonAdapter<ZalleRioPack>
    val fontAdapter: JsonAdapter<ZalleRio>

    init {
        val moshi = Moshi.Builder().build()
        // List<ZalleRio> needs an explicit parameterized type because the element type is erased
        // at runtime.
        fontListAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, ZalleRio::class.java)
        )
        fontPackAdapter = moshi.adapter(ZalleRioPack::class.java)
        fontAdapter = moshi.adapter(ZalleRio::class.java)
    }
}
