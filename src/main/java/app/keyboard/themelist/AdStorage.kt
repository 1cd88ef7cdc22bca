package app.keyboard.themelist

import app.api.ApiProvider
import kotlin.coroutines.cancellation.CancellationException
import com.syrovio.keyboard.theme.KeyboardTheme

/**
 * Pages of keyboard themes kept under their page key (ThemeViewModel2 asks for "system-2003-0" and
 * on): a page is fetched from the content API the first time its key is asked for; a failed fetch
 * gives null and is tried again the next time.
 */
object AdStorage {
    private val pages = HashMap<String, List<KeyboardTheme>>()

    suspend fun cache(oid: String): List<KeyboardTheme>? = pages[oid] ?: try {
        ApiProvider.api.getKeyboards(oid).also { pages[oid] = it }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
