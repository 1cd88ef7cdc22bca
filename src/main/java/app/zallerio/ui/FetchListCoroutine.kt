package app.zallerio.ui

import Rb.O_2
import app.keyboard.data.KeyboardRepository
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.withContext

suspend fun fetchListCoroutine(): List<KeyboardTheme> {
            // A null result from the repository becomes an empty list, so callers never receive
            // null.
            return withContext(O_2.b) {
                KeyboardRepository.fetchThemes(1000)
            } ?: emptyList()
        }
