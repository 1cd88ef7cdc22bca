package emoji.picker

/**
 * A data class that holds the emoji string and the index of the emoji data.
 *
 * @property emoji The emoji string.
 * @property dataIndex The index of the emoji data.
 */
internal data class EmojiViewData(
  var emoji: String,
  val updateToSticky: Boolean,
  override val dataIndex: Int,
) : EmojiListItem(EmojiViewType.EMOJI) {
  /**
   * Defaults updateToSticky to true when only emoji and index are given.
   */
  constructor(emoji: String, dataIndex: Int) : this(emoji, true, dataIndex)
}
