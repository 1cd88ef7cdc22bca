/*
 * Routes a picked emoji to one of two targets chosen by mode. Mode 0 forwards it to the palette's
 * input listener. Any other mode posts it as the "pick_emoji" fragment result and closes the
 * picker.
 */
package emoji.picker2

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
import emoji.picker.EmojiViewItem
import emojipicker.ui.EmojiPickerFragment
import listener.EmojiPickedListener

class EmojiSelectionListener(private val target: Any, private val mode: Int): EmojiPickedListener {
    override fun onEmojiPicked(item: Any) {
        val viewItem = item as EmojiViewItem
        when(mode) {
            0 -> {
                val palette = target as EmojiPalettesView
                palette.emojiInputListener.onEmojiInput(viewItem.emoji)
            }

            else -> {
                val picker = target as EmojiPickerFragment
                val emoji = viewItem.emoji

                picker.setFragmentResult(
                    "pick_emoji",
                    bundleOf("emoji" to emoji)
                )
                try {
                    // A failure to dismiss is swallowed, so the result already set still stands.
                    picker.dismiss()
                } catch(_: Exception) {}
            }
        }
    }
}
