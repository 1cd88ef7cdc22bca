package emoji

/**
 * One emoji pattern of the art maker's pattern list: its pattern [type] (0..9) and whether it is
 * free to use ([vip] true hides the VIP badge).
 */
data class EmojiPattern(val type: Int, val vip: Boolean)
