/*
 * Appends a hashtag to the unlocked list on the IO dispatcher, returning true if it is already
 * present and otherwise the result of the save.
 */
package hashtag.storage

import android.content.Context
import com.syrovio.hashtag.data.model.Hashtag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addUnlockedHashtag(context: Context, hashtag: Hashtag): Boolean {
    return withContext(Dispatchers.IO) {
        // A missing or unreadable file starts an empty list.
        val hashtags = withContext(Dispatchers.IO) { HashtagStorage.loadHashtags(context, "unlocked_hashtags.json") ?: emptyList() }.toMutableList()
        if(hashtags.contains(hashtag)) return@withContext true
        hashtags.add(hashtag)
        HashtagStorage.saveHashtags(context, ArrayList(hashtags), "unlocked_hashtags.json")
    }
}
