package app.emoticon

/** The content API names an emoticon list by its type: the path segment of /page/emoticon/{type}. */
object ListNameMapper {
    fun nameOf(emojusId: Int): String = emojusId.toString()
}
