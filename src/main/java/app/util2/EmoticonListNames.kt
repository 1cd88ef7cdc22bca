package app.util2

/** item_list_name of an emoticon list, beside c_2.listName (themes, wallpapers) and c_2.fontListName (fonts). */
object EmoticonListNames {
    fun emoticonListName(listId: Int): String = "emoticon_list_$listId"
}
