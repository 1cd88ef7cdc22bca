package app.diy

import android.content.Context
import com.syrovio.wallpaper.data.model.emoticon.Content
import emoticon.store.readContentList
import emoticon.store.writeContentList

// The text arts the user made in the maker, kept as a JSON list in the app's files directory.
// Callers run these on a background dispatcher.

/** The user's text arts, most recent first; empty when nothing is stored. */
fun loadDiyTextArts(context: Context): List<Content> =
    readContentList(context, "diy_text_arts") ?: emptyList()

/** Puts [content] first in the user's text arts, once. */
fun saveDiyTextArts(context: Context, content: Content): Boolean {
    val list = ArrayList(loadDiyTextArts(context))
    list.remove(content)
    list.add(0, content)
    return writeContentList(context, list, "diy_text_arts")
}
