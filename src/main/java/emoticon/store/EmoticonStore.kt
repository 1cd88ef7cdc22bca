package emoticon.store

import android.content.Context
import app.emoticon.data.EmoticonAdapters
import app.util.readAssetText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.syrovio.emoticon.data.model.TalleTorElement
import com.syrovio.emoticon.data.model.TalleTorTemplate
import com.syrovio.wallpaper.data.model.emoticon.Content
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

/** The bundled text-art element groups (asset "text_art_elements.json"); empty when unreadable. */
fun LoadTextArtElements(context: Context): List<TalleTorElement> {
    return try {
        val adapter: JsonAdapter<List<TalleTorElement>> = EmoticonAdapters.moshi.adapter(
            Types.newParameterizedType(List::class.java, TalleTorElement::class.java)
        )
        adapter.fromJson(readAssetText(context, "text_art_elements.json")) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}

/** The bundled text-art templates (asset "text_art_templates.json"); empty when unreadable. */
fun LoadTextArtTemplates(context: Context): List<TalleTorTemplate> {
    return try {
        val adapter: JsonAdapter<List<TalleTorTemplate>> = EmoticonAdapters.moshi.adapter(
            Types.newParameterizedType(List::class.java, TalleTorTemplate::class.java)
        )
        adapter.fromJson(readAssetText(context, "text_art_templates.json")) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}

/** The bios that ship with the app (asset "default_bios.json", a list of {"content": …}); empty when unreadable. */
fun LoadDefaultEmoticons(context: Context): List<Content> =
    try {
        EmoticonAdapters.contentListAdapter.fromJson(readAssetText(context, "default_bios.json")) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

/** The bios unlocked by the user; empty when nothing is stored. */
fun loadUnlockedBios(context: Context): List<Content> =
    readContentList(context, "unlocked_bios") ?: emptyList()

/** Adds [content] to the unlocked bios unless it is already there. */
fun SaveUnlockedBios(context: Context, content: Content): Boolean {
    val list = ArrayList(loadUnlockedBios(context))
    if (list.contains(content)) return true
    list.add(content)
    return writeContentList(context, list, "unlocked_bios")
}

/** A missing, empty or unreadable file gives null. */
fun readContentList(context: Context, relativePath: String): List<Content>? {
    return try {
        val file = File(context.filesDir, relativePath)
        if (!file.exists()) return null
        file.readText().takeIf { it.isNotEmpty() }?.let { EmoticonAdapters.contentListAdapter.fromJson(it) }
    } catch (e: Exception) {
        null
    }
}

fun writeContentList(context: Context, list: List<Content>, relativePath: String): Boolean {
    return try {
        File(context.filesDir, relativePath).writeText(EmoticonAdapters.contentListAdapter.toJson(list))
        true
    } catch (e: Exception) {
        false
    }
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
