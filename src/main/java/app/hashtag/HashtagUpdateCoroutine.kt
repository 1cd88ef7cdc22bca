/*
 * Saves the hashtag as applied on the IO dispatcher, then, back on the caller's context, posts a
 * CompletionEvent to data.
 */
package app.hashtag

import android.app.Application
import com.syrovio.hashtag.data.model.Hashtag
import app.loader.CompletionEvent
import hashtag.storage.addAppliedHashtag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HashtagViewModel.updateHashtag(hashtag: Hashtag) {
    val context = getApplication<Application>()
    withContext(Dispatchers.IO) { addAppliedHashtag(context, hashtag) }
    data.value = CompletionEvent(Unit)
}
