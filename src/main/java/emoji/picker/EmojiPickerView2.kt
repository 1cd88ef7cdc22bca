package emoji.picker

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.action.ClickDispatcher

/**
 * The content of the variants popup: the variants of the long-clicked emoji in rows of
 * [EmojiView]s, each the size of that emoji and sending its clicks to [listener]. Rows hold
 * [FLAT_COLUMNS] variants; when rows of [SKIN_TONES] need as many rows (the skin-tone grids of
 * two-person emoji), a toggle above them switches between the two designs.
 */
class EmojiPickerView2(
  context: Context,
  private val rootView: View,
  private val variants: List<String>,
  private val listener: View.OnClickListener
) : FrameLayout(context) {

  /** Rows and cells per row of the variants. */
  class PopupLayout(val rowCount: Int, val columnCount: Int)

  /** The emoji whose variants are shown: the first variant is the base emoji. */
  val targetEmoji: String = variants.firstOrNull() ?: ""

  /** Whether the variants are shown in rows of [SKIN_TONES] rather than of [FLAT_COLUMNS]. */
  var toggled = false

  var popupLayout: PopupLayout = createLayout(targetEmoji)

  /** The toggle (when there is one) followed by the variant rows. */
  private val popupView = LinearLayout(context)

  init {
    popupView.orientation = LinearLayout.VERTICAL
    if (hasToggle()) {
      val toggle = TextView(context)
      toggle.text = targetEmoji
      toggle.setOnClickListener(ClickDispatcher(this, 22, popupView))
      popupView.addView(toggle)
    }
    addView(popupView)
    refresh()
  }

  /** The rows needed for [emoji]'s variants in the current design. */
  fun createLayout(emoji: String): PopupLayout {
    val count = if (emoji == targetEmoji) variants.size else 1
    val columns = minOf(if (toggled) SKIN_TONES else FLAT_COLUMNS, count)
    return PopupLayout(rowsOf(count, columns), columns)
  }

  private fun rowsOf(count: Int, columns: Int): Int = if (columns == 0) 0 else (count + columns - 1) / columns

  /** Both designs need the same rows, so the toggle swaps the rows in place. */
  private fun hasToggle(): Boolean {
    val rows = rowsOf(variants.size, minOf(FLAT_COLUMNS, variants.size))
    return rows > 1 && rows == rowsOf(variants.size, minOf(SKIN_TONES, variants.size))
  }

  /** Adds the rows of [popupLayout] after the toggle. */
  fun refresh() {
    for (row in 0 until popupLayout.rowCount) {
      val rowView = LinearLayout(context)
      rowView.orientation = LinearLayout.HORIZONTAL
      for (column in 0 until popupLayout.columnCount) {
        val variant = variants.getOrNull(row * popupLayout.columnCount + column) ?: break
        val emojiView = EmojiView(context)
        emojiView.willDrawVariantIndicator = false
        emojiView.emoji = variant
        emojiView.isClickable = true
        emojiView.setOnClickListener(listener)
        rowView.addView(emojiView, LinearLayout.LayoutParams(rootView.width, rootView.height))
      }
      popupView.addView(rowView)
    }
  }

  /** The widest row, plus this view's padding. */
  fun getPopupViewWidth(): Int = popupLayout.columnCount * rootView.width + paddingLeft + paddingRight

  /** The toggle and every row, plus this view's padding. */
  fun getPopupViewHeight(): Int =
    (popupLayout.rowCount + if (hasToggle()) 1 else 0) * rootView.height + paddingTop + paddingBottom

  companion object {
    /** Variants per row in the toggled design: one per skin tone. */
    const val SKIN_TONES = 5

    /** Variants per row in the default design. */
    const val FLAT_COLUMNS = 6
  }
}
