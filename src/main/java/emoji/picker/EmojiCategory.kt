package emoji.picker

/**
 * Represents a category of emojis in the emoji picker.
 * property categoryIndex The index of the category.
 * property titleItem The item representing the title of the category.
 * property contentItems The list of items belonging to the category.
 */
internal class EmojiCategory(
	@get:JvmName(name = "getCategoryIndex") val categoryIndex: Int,
  @get:JvmName(name = "getTitleItem") val titleItem: EmojiTitleItem,
  @get:JvmName(name = "getContentItems") val contentItems: ArrayList<EmojiListItem>,
) {
	// Upper limit of shown content items; null shows all of them.
	val maxVisibleCount: Int? = null

  /**
   * Returns the total count of items in the category.
   */
  val itemCount: Int get() {
    // The title is always counted, even for an empty category.
    val titleCount = 1
		// Content is capped by maxVisibleCount when set; e.g. 30 items with cap 20 gives 21, empty
		// gives 1.
		val variationCount =
			if (contentItems.isEmpty()) 0 else maxVisibleCount.let { count -> if (count != null && contentItems.size > count) count else contentItems.size }
    return variationCount + titleCount
  }
}
