/*
 * Saves the chosen emoticon off the main thread, then signals completion through mutableEvent.
 */
package app.emoticon3

import kotlinx.coroutines.Dispatchers
import android.app.Application
import app.loader.CompletionEvent
import emoticon.store.saveAppliedEmoticon
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import kotlinx.coroutines.withContext

suspend fun EmoticonViewModel.loadEmoticon(emoticonType: Int, emoticon: Emoticon) {
    getApplication<Application>().run {
        withContext(Dispatchers.IO) {
            saveAppliedEmoticon(this@run, emoticonType, emoticon)
        }
    }

    // Set only after the IO write finishes, so observers see completion after the save.
    mutableEvent.value = CompletionEvent(Unit)
}
