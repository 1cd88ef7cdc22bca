package emoji.picker

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/**
 * The popup that shows an emoji's variants over the emoji that was long-clicked.
 */
internal class EmojiPickerPopupViewController(
  context: Context,
  emojiPickerPopupView: View,
  val clickedEmojiView: View
) {
  // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, and the popup is
  // created non-focusable.
  val popupWindow = PopupWindow(emojiPickerPopupView, -2, -2, false)
}
