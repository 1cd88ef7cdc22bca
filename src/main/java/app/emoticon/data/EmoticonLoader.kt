package app.emoticon.data

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import emoticon.store.loadEmoticonsByType
import kotlinx.coroutines.withContext
import emoticons.EmoticonLoader as EmoticonStore

/**
 * Singleton for loading emoticon data on demand.
 */
object EmoticonLoader {

    /**
     * Load all emoticons for the given [emoticonType].
     *
     * The store is asked first; when it has nothing, the emoticons are
     * loaded from [context] on a background dispatcher.
     */
    suspend fun loadEmoticons(emoticonType: Int, context: Context): List<Emoticon>? {
        // Only a null from the store triggers the background load; an empty stored list is
        // returned as is, and the loader's own result may still be null.
        return EmoticonStore.fetchEmoticons(emoticonType)
            ?: withContext(Dispatchers.IO) { loadEmoticonsByType(context, emoticonType) }
    }

}
