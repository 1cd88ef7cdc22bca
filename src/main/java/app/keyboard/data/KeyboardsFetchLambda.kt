package app.keyboard.data

import app.api.ApiProvider
import kotlin.coroutines.cancellation.CancellationException

class KeyboardsFetchLambda(private val keyboardId: Int) {

    /**
     * Any exception other than coroutine cancellation becomes null, so callers never see a failure
     * thrown; cancellation is rethrown.
     */
    suspend fun invoke(): List<*>? = try {
        ApiProvider.api.getKeyboards("keyboards_" + keyboardId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
