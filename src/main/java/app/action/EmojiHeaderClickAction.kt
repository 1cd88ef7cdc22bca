package app.action

import androidx.recyclerview.widget.GridLayoutManager
import com.syrovio.emoji.emojipicker.EmojiPickerView

/**
 * A category header clicked in the emoji picker (moved out of ZalleRioActionLambda, kind 4):
 * scrolls the picker in owner to the first item of that category.
 */
internal class EmojiHeaderClickAction(
    private val owner: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        val index = (p as Number).toInt()
        val view = owner as EmojiPickerView
        val categories = view.emojiPickerItems.groups
        var total = 0
        // Adds up the categories before index. For example, index 2 with groups of 10 and
        // 6 items gives 16. Index 0 gives 0.
        for (leading in categories.take(index)) {
            total += leading.itemCount
        }
        val layoutManager = extra as GridLayoutManager
        layoutManager.scrollToPositionWithOffset(total, 0)
        view.invalidate()
    }
}
