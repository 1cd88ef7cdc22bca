package app.zallerio.picker2

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Spans of the font detail grid (70 spans a row): the ten digit cells share the first row, the
 * letter cells go seven to a row, and the action entry after them takes a whole row.
 */
class SpanSizeProvider(val kind: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when {
            position < 10 -> 7
            position < 36 -> 10
            else -> 70
        }
    }
}
