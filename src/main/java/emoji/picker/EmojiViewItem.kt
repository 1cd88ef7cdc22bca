/*
 * An emoji and its variants; no variants means no long-press popup.
 */
package emoji.picker

internal class EmojiViewItem(@get:JvmName(name = "getEmoji") val emoji: String, @get:JvmName(name = "getVariants") val variants: List<String>)
