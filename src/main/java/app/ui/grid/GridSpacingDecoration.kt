/*
 * Sets per-item spacing for a RecyclerView. On first use it reads the column count and span lookup
 * from a GridLayoutManager, or uses one column otherwise. For each item it finds the starting
 * column and span width, then splits the horizontal spacing into left and right insets. It adds
 * vertical spacing above items whose earlier spans fit before lastSpaceSize, and below every item.
 */
package app.ui.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Отступы для Grid сетки (остальные менеджеры считаются одной колонкой).
 * spacingHorizontal — отступы по бокам между колонками,
 * spacingVertical — сверху/снизу между строками.
 */
class GridSpacingDecoration(
    private val spacingHorizontal: Int,
    private val spacingVertical: Int,
) : RecyclerView.ItemDecoration() {

    private val reverseLayout = true
    private val includeEdge = true
    private var spanCount = 0
    private var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A spanCount of 0 means the layout manager has not been read yet, so this runs once and
        // the result is cached.
        if (spanCount == 0) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                spanCount = layoutManager.spanCount
                spanSizeLookup = layoutManager.spanSizeLookup
            } else {
                spanCount = 1
            }
        }
        val position = parent.getChildAdapterPosition(view)

        // Вычисляем текущий индекс с учетом fullspan/header
        var spansSum = 0
        // Sums the span sizes of all earlier items, counting 1 each without a lookup; the
        // first-row test below uses this sum.
        for (pos in 0 until position) {
            spansSum += spanSizeLookup?.getSpanSize(pos) ?: 1
        }
        // The column where this item starts, taking row wrapping into account.
        val index = spanSizeLookup?.getSpanIndex(position, spanCount) ?: (spansSum % spanCount)
        // Находим spanSize текущего
        val current = spanSizeLookup?.getSpanSize(position) ?: 1

        val lp = outRect
        val s = spacingHorizontal
        // Логика с учетом lastSpaceSize
        val lastSpaceSize = spanCount - current + 1

        if (reverseLayout) {
            // Example with 3 columns, s = 30 and span 1, so lastSpaceSize = 3: column 0 gets left
            // 30 and right 10, column 1 gets 20 and 20, and column 2 gets 10 and 30.
            lp.left = s - index * s / lastSpaceSize
            lp.right = (index + 1) * s / lastSpaceSize
        } else {
            lp.left = index * s / lastSpaceSize
            lp.right = s - (index + 1) * s / lastSpaceSize
        }

        val vSpace = spacingVertical
        if (includeEdge) {
            // With one-span items this puts top spacing only on items before position spanCount.
            if (spansSum < lastSpaceSize) {
                lp.top = vSpace
            }
            lp.bottom = vSpace
        } else {
            if (spansSum >= lastSpaceSize) {
                lp.top = vSpace
            }
        }
    }
}
