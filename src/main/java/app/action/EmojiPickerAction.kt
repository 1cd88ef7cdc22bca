/*
 * Dispatches the emoji picker's callbacks on kind, ignoring p1: kind 5 posts an
 * EmojiUpdateRunnable over the target string list, kind 16 forwards the picked item, and other
 * kinds do nothing.
 */
package app.action

import app.dispatch.EmojiUpdateRunnable
import com.syrovio.emoji.emojipicker.EmojiPickerView
import emoji.picker.EmojiViewItem
import viewholder.CategoryViewHolderFactory

/**
 * Two-argument callbacks of the emoji picker; target is cast per kind.
 */
internal class EmojiPickerAction(val target: Any, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            5 -> {
                CategoryViewHolderFactory.post(EmojiUpdateRunnable(
                    p2 as Int?,
                    12,
                    target as List<String>
                ));
            }

            // Skipped when no listener is set; a p2 that is not an EmojiViewItem makes the cast
            // throw.
            16 -> {
                (target as EmojiPickerView).emojiPickedListener?.onPicked(p2 as EmojiViewItem)
            }

        }
    }
}
