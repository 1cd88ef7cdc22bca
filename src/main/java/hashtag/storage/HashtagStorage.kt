package hashtag.storage

import android.content.Context
import app.util.readAssetText
import com.syrovio.hashtag.data.model.Hashtag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object HashtagStorage {
    private val adapter: JsonAdapter<List<Hashtag>> = Moshi.Builder().build().adapter(
        Types.newParameterizedType(List::class.java, Hashtag::class.java)
    )

    @JvmStatic
    fun loadHashtags(context: Context, fileName: String): List<Hashtag>? {
        return try {
            val file = File(context.filesDir, fileName)
            if (!file.exists()) return null
            val json = file.readText()
            adapter.fromJson(json)
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveHashtags(context: Context, hashtags: ArrayList<Hashtag>, fileName: String): Boolean {
        return try {
            val file = File(context.filesDir, fileName)

            // An empty list removes the file instead of writing "[]"
            if (hashtags.isEmpty()) {
                file.delete()
            } else {
                val json = adapter.toJson(hashtags)
                file.writeText(json)
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * The hashtags that ship with the app (asset "hashtags.json"); an unreadable asset gives an empty list.
     */
    suspend fun readHashtags(context: Context): List<Hashtag> {
        return withContext(Dispatchers.IO) {
            try {
                adapter.fromJson(readAssetText(context, "hashtags.json"))
            } catch (_: Exception) {
                null
            } ?: emptyList()
        }
    }

    /**
     * The unlocked hashtags; a missing or unreadable file gives an empty list.
     */
    @JvmStatic
    fun fetchHashtagTags(context: Context): List<Hashtag> =
        loadHashtags(context, "unlocked_hashtags.json") ?: emptyList()

    /**
     * The applied hashtags, newest first; a missing or unreadable file gives null.
     */
    @JvmStatic
    fun fetchLockedTags(context: Context): List<Hashtag>? =
        loadHashtags(context, "applied_hashtags.json")
}
