/*
 * Binds one emoji cell: the holder creates its own EmojiView, sizes it with vertical margins, and
 * routes taps and long presses to the given listeners. emojiViewItem must be set before any press,
 * since both handlers read it and a lateinit read before assignment throws. The long-click
 * listener stores the variant popup controller back on the holder.
 */
package emoji.picker

import app.recycler.ViewHolderBase
import android.content.Context
import android.view.ViewGroup

/**
 * View holder for emoji view.
 */
internal class EmojiViewHolder(
  context: Context,
  width: Int,
  height: Int,
  @get:JvmName(name = "getStickyVariantProvider") val stickyVariantProvider: StickyVariantProvider,
  @get:JvmName(name = "getOnEmojiPickedListener") val onEmojiPickedListener: EmojiViewHolder.(EmojiViewItem) -> Unit,
  @get:JvmName(name = "getOnEmojiPickedFromPopupListener") val onEmojiPickedFromPopupListener: EmojiViewHolder.(String) -> Unit,
  ) : ViewHolderBase(EmojiView(context)) {
  val emojiView: EmojiView = itemView as EmojiView
  lateinit var emojiPickerPopupViewController: EmojiPickerPopupViewController
  private val longClickListener: EmojiLongClickListener = EmojiLongClickListener(this, context)
  lateinit var emojiViewItem: EmojiViewItem
  init {
    val layoutParams = ViewGroup.MarginLayoutParams(width, height)
    val margin: Int = context.getResources().getDimensionPixelSize(2131165806)
    layoutParams.setMargins(0, margin, 0, margin)
    emojiView.setLayoutParams(layoutParams)
    emojiView.setClickable(true)
    // A tap announces the view for accessibility before handing the current item to the pick
    // listener.
    emojiView.setOnClickListener {
      // AccessibilityEvent.TYPE_ANNOUNCEMENT
      it.sendAccessibilityEvent(16384)
      onEmojiPickedListener.invoke(this, emojiViewItem)
    }
    // Only an emoji with variants opens the variants popup.
    emojiView.setOnLongClickListener { view ->
      emojiViewItem.variants.isNotEmpty() && longClickListener.onLongClick(view)
    }
  }
}
