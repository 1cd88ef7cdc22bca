/*
 * Opens a popup of an emoji's variants above the long-pressed emoji. Each press builds a variant
 * view from the holder's current item and wraps it in a popup controller stored on the holder. It
 * then places, styles and shows that controller's window, always reporting the press as consumed.
 */
package emoji.picker

import app.action.ClickDispatcher
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import com.syrovio.wallpaper.R
import kotlin.math.roundToInt

/**
 * A long click listener for emojis.
 * This class handles long click events on emojis and displays a popup window
 * with the variants of the clicked emoji.
 *
 * @param owner The view holder for the emoji.
 */
internal class EmojiLongClickListener(private val owner: EmojiViewHolder, context: Context) : View.OnLongClickListener {
  private val context: Context

  override fun onLongClick(emojiView: View): Boolean {
    val emojiViewItem = this@EmojiLongClickListener.owner.emojiViewItem
    val popupContentView: EmojiPickerView2 = EmojiPickerView2(
			context = this@EmojiLongClickListener.context,
			rootView = emojiView,
			variants = emojiViewItem.variants,
			listener = ClickDispatcher(
				owner,
				23,
				emojiView
			)
		)
    val emojiPopupHelper =
      EmojiPickerPopupViewController(context, popupContentView, emojiView)
    // Replaced on every press, so the holder keeps only the newest popup.
    this@EmojiLongClickListener.owner.emojiPickerPopupViewController = emojiPopupHelper
    val popupWindow: PopupWindow = emojiPopupHelper.popupWindow
    // calculate popup location
    val location = IntArray(2)
    emojiView.getLocationInWindow(location)
    // Centres the popup over the emoji: at x 200, with the emoji 100 px wide and a 300 px popup, x
    // = 200 + 50 - 150 = 100.
    val x = location[0] + emojiView.width / 2.0f - popupContentView.getPopupViewWidth() / 2.0f
    // Puts the popup's bottom at the emoji's top edge.
    val y = location[1] - popupContentView.getPopupViewHeight()
    popupWindow.setBackgroundDrawable(
      this@EmojiLongClickListener.context.getDrawable(
        2131231374
      )
    )
    // show popup
    popupWindow.isOutsideTouchable = true
    popupWindow.isTouchable = true
    popupWindow.setAnimationStyle(R.style.EmojiPopupAnimation)
    popupWindow.elevation = emojiView.context.resources.getDimensionPixelSize(2131165815).toFloat()
    try {
      popupWindow.showAtLocation(emojiView, Gravity.NO_GRAVITY, x.roundToInt(), y)
    } catch (e: WindowManager.BadTokenException) {
      Toast.makeText(context, "Don't use EmojiPickerView inside a Popup", Toast.LENGTH_LONG)
        .show()
    }
    return true
  }

  init {
    this.context = context
  }
}
