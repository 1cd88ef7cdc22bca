package app.zallerio.source

import app.api.ApiProvider
import com.syrovio.zallerio.ZalleRio

/**
 * The fonts served as the cool-font pack.
 */
object FontSource {

    /**
     * Any exception becomes null, so callers can tell a failure from an empty list.
     */
    suspend fun load(): List<ZalleRio>? {
        return try {
            ApiProvider.getApi().getCoolFonts().coolFonts
        } catch (e: Exception) {
            null
        }
    }
}
