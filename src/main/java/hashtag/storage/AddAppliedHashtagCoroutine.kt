/*
 * Stores a hashtag in the applied list on the IO dispatcher, returning true if it is already there
 * and otherwise the result of the save.
 */
package hashtag.storage

import android.content.Context
import com.syrovio.hashtag.data.model.Hashtag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addAppliedHashtag(context: Context, hashtag: Hashtag): Boolean {
    return withContext(Dispatchers.IO) {
        // A missing or unreadable file counts as an empty list.
        val applied = (withContext(Dispatchers.IO) { HashtagStorage.loadHashtags(context, "applied_hashtags.json") } ?: emptyList()).toMutableList()
        if(applied.contains(hashtag)) return@withContext true
        // Index 0 keeps the list newest first.
        applied.add(0, hashtag)

        HashtagStorage.saveHashtags(context, ArrayList(applied), "applied_hashtags.json")
    }
}
