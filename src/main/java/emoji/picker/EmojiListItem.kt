package emoji.picker

/** The kinds of rows in the emoji picker's list. */
internal enum class EmojiViewType {
  CATEGORY_TITLE,
  PLACEHOLDER_TEXT,
  EMOJI,
}

/** One row of the emoji picker's list; [viewType] says how it is shown. */
internal abstract class EmojiListItem(val viewType: EmojiViewType) {
  /** Index of the emoji data the row shows; rows that show none keep 0. */
  open val dataIndex: Int = 0
}

/** The title row of a category. */
internal data class EmojiTitleItem(val title: String) : EmojiListItem(EmojiViewType.CATEGORY_TITLE)
