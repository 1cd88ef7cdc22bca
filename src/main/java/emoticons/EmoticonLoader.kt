package emoticons

import app.api.ApiProvider
import kotlin.coroutines.cancellation.CancellationException
import app.emoticon.ListNameMapper

import com.syrovio.wallpaper.data.model.emoticon.Emoticon

/**
 * 表情包列表加载器：按 emojusId 拉取表情包列表。
 */
object EmoticonLoader {

    suspend fun fetchEmoticons(emojusId: Int): List<Emoticon>? {
        // Any exception but cancellation becomes null, so callers can tell a failure from an empty list.
        return try {
            val code = ListNameMapper.nameOf(emojusId)
            ApiProvider.api.getEmoticons(code)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
