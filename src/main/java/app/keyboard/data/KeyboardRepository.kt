package app.keyboard.data

import app.api.ApiProvider
import kotlin.coroutines.cancellation.CancellationException

import com.syrovio.keyboard.theme.KeyboardTheme

object KeyboardRepository {

    /**
     * Each loader turns any exception but cancellation into null, so callers get no exception to
     * tell one failure from another; cancellation is rethrown.
     */
    suspend fun loadKeyboardTheme(id: String): KeyboardTheme? {
        return try {
            ApiProvider.api.getKeyboard(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun loadKeyboards(tag: String): List<*>? {
        return try {
            ApiProvider.api.getImageKeyBgs(tag)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun loadDynamicElements(): List<*>? {
        return try {
            ApiProvider.api.getDynamicElements("keyboard_dynamic_elements")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
