/*
 * Runs KeyboardsFetchLambda(1000) on the IO dispatcher and returns its result as a theme list, or
 * an empty list when it is null.
 */
package app.zallerio.ui

import kotlinx.coroutines.Dispatchers
import app.keyboard.data.KeyboardsFetchLambda
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.withContext

suspend fun fetchListCoroutine(): List<KeyboardTheme> {
            return withContext(Dispatchers.IO) {
                KeyboardsFetchLambda(1000).invoke()
            } as List<KeyboardTheme>? ?: emptyList()
        }
