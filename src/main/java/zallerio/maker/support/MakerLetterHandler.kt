/*
 * Dispatches one observer callback by a fixed kind code and casts the untyped argument to the
 * shape that kind expects: candidates with a selected position, a LetterResult list, a shift flag,
 * a chosen string, or a selected index. If a kind is paired with the wrong argument type, the cast
 * throws ClassCastException. The letter and fullscreen kinds ignore the argument. List contents
 * are replaced wholesale, while selection changes redraw only the old and new rows.
 */
package zallerio.maker.support

import android.content.Intent
import app.ui.binding.FontListBinding
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity
import com.syrovio.zallerio.ui.tutorial.ZalleRioDiyTutorialActivity
import com.syrovio.zallerio.view.ZalleRioPreviewView

/** Applies the maker view model's updates to the activity's adapters and views. */
@Suppress("UNCHECKED_CAST")
class MakerLetterHandler(private val activity: ZalleRioMakerActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(letters: Any) {
        val activity = activity
        when (kind) {
            KIND_CANDIDATES -> {
                val candidates = letters as Pair<List<String>, Int>
                with(activity.previewAdapter) {
                    items.clear()
                    items.addAll(candidates.first)
                    notifyDataSetChanged()
                }
                // The list has already been fully refreshed above, so this step only moves the
                // highlight.
                val selected = candidates.second
                with(activity.previewAdapter) {
                    val previous = selectedPosition
                    // Redraws happen only when the position really moves, so repeating the same
                    // value costs nothing.
                    if (previous != selected) {
                        selectedPosition = selected
                        notifyItemChanged(previous)
                        notifyItemChanged(selected)
                    }
                }
            }
            KIND_FONT_LABELS -> {
                val results = letters as List<LetterResult>
                with(activity.letterAdapter) {
                    (async as ArrayList<Any?>).clear()
                    // The previous letters are cleared just above, so the adapter ends up holding
                    // exactly the new results.
                    async.addAll(results)
                    notifyDataSetChanged()
                }
                // Each key shows the letter's styled glyph, or the plain letter while none is set.
                val labels = results.map { it.coolLetter.ifEmpty { it.rawLetter } }
                (activity.binding as FontListBinding).fontPreview.run {
                    keyLabels = labels
                    invalidate()
                }
            }
            KIND_SHIFTED -> {
                val shifted = letters as Boolean
                (activity.binding as FontListBinding).fontPreview.run {
                    // The shift flag comes from loadLetter, which is true for uppercase letters,
                    // so the preview keyboard follows the case of the letter being edited.
                    keyRows =
                        if (shifted) ZalleRioPreviewView.UPPER_KEY_ROWS else ZalleRioPreviewView.LOWER_KEY_ROWS
                    invalidate()
                }
            }
            KIND_LETTER -> {
                (activity.binding as FontListBinding).footerText.text = activity.getString(R.string.letter_maker_hint)
            }
            KIND_FULLSCREEN -> activity.startActivity(
                Intent(activity, ZalleRioDiyTutorialActivity::class.java),
            )
            KIND_CHOOSE -> {
                // The view model records the glyph on the current letter and advances before the
                // label is enabled.
                activity.viewModel.chooseLetter(letters as String)
                (activity.binding as FontListBinding).labelText.isEnabled = true
            }
            else -> {
                // Any code not listed above, including an unknown one, lands here and must carry
                // an Int.
                val index = letters as Int
                with(activity.letterAdapter) {
                    val previous = selectedIndex
                    if (previous != index) {
                        selectedIndex = index
                        notifyItemChanged(previous)
                        notifyItemChanged(index)
                    }
                }
                val preview = activity.binding as FontListBinding
                // Beyond index 2 the target is pushed two rows further, so rows after the
                // selection come into view as well. For example, index 5 scrolls to position 7,
                // while index 2 stays at 2.
                preview.secondaryList.scrollToPosition(if (index > 2) index + 2 else index)
            }
        }
    }

    companion object {
        private const val KIND_CANDIDATES = 0
        private const val KIND_LETTER = 1
        private const val KIND_FULLSCREEN = 2
        private const val KIND_CHOOSE = 3
        private const val KIND_SHIFTED = 4
        private const val KIND_FONT_LABELS = 5
    }
}
