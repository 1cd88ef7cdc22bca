package emoji.picker

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/**
 * The content of the variants popup: one row with an [EmojiView] per variant, each the size of
 * the long-clicked emoji and sending its clicks to [listener].
 */
internal class EmojiPickerPopupView(
  context: Context,
  private val rootView: View,
  private val variants: List<String>,
  private val listener: View.OnClickListener
) : LinearLayout(context) {

  init {
    orientation = HORIZONTAL
    for (variant in variants) {
      val emojiView = EmojiView(context)
      emojiView.willDrawVariantIndicator = false
      emojiView.emoji = variant
      emojiView.isClickable = true
      emojiView.setOnClickListener(listener)
      addView(emojiView, LayoutParams(rootView.width, rootView.height))
    }
  }

  /** All variants side by side, plus this view's padding. */
  fun getPopupViewWidth(): Int = variants.size * rootView.width + paddingLeft + paddingRight

  /** One row as tall as the clicked emoji, plus this view's padding. */
  fun getPopupViewHeight(): Int = rootView.height + paddingTop + paddingBottom
}
