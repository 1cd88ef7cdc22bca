package emoticon.store

import android.content.Context
import app.emoticon.data.EmoticonAdapters
import app.util.readAssetText
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import java.io.File

// Emoticon lists kept as JSON files in the app's files directory, read and written like the font
// lists of ZalleRioStorage. Callers run these on a background dispatcher.

/**
 * The bundled emoticons of [type] (asset "emoticons_<type>.json"); null when the asset is missing
 * or unreadable.
 */
fun loadEmoticonsByType(context: Context, type: Int): List<Emoticon>? {
    return try {
        EmoticonAdapters.emoticonListAdapter.fromJson(readAssetText(context, "emoticons_$type.json"))
    } catch (e: Exception) {
        null
    }
}

/** The applied emoticons of [type], most recent first; null when nothing is stored. */
fun loadAppliedEmoticons(type: Int, context: Context): List<Emoticon>? =
    readEmoticonList(context, "applied_emoticons_$type")

/** Puts [emoticon] first in the applied list of [type], once. */
fun saveAppliedEmoticon(context: Context, type: Int, emoticon: Emoticon): Boolean {
    val list = ArrayList(loadAppliedEmoticons(type, context) ?: emptyList())
    list.remove(emoticon)
    list.add(0, emoticon)
    return writeEmoticonList(context, list, "applied_emoticons_$type")
}

/** The emoticons unlocked by the user; empty when nothing is stored. */
fun loadUnlockedEmoticons(context: Context): List<Emoticon> =
    readEmoticonList(context, "unlocked_emoticons") ?: emptyList()

/** Adds [emoticon] to the unlocked list unless it is already there. */
fun saveEmoticon(context: Context, emoticon: Emoticon): Boolean {
    val list = ArrayList(loadUnlockedEmoticons(context))
    if (list.contains(emoticon)) return true
    list.add(emoticon)
    return writeEmoticonList(context, list, "unlocked_emoticons")
}

/** A missing, empty or unreadable file gives null. */
private fun readEmoticonList(context: Context, relativePath: String): List<Emoticon>? {
    return try {
        val file = File(context.filesDir, relativePath)
        if (!file.exists()) return null
        file.readText().takeIf { it.isNotEmpty() }?.let { EmoticonAdapters.emoticonListAdapter.fromJson(it) }
    } catch (e: Exception) {
        null
    }
}

private fun writeEmoticonList(context: Context, list: List<Emoticon>, relativePath: String): Boolean {
    return try {
        File(context.filesDir, relativePath).writeText(EmoticonAdapters.emoticonListAdapter.toJson(list))
        true
    } catch (e: Exception) {
        false
    }
}
