package app.keyboard.data

import app.api.ApiProvider

class KeyboardsFetchLambda(private val keyboardId: Int) {

    /**
     * Any exception, coroutine cancellation included, becomes null, so callers never see a failure
     * thrown.
     */
    suspend fun invoke(): List<*>? = try {
        ApiProvider.api.getKeyboards("keyboards_" + keyboardId)
    } catch (e: Exception) {
        null
    }
}
