/*
 * Turns raw touches on a RecyclerView into item positions for a CropSession. It intercepts every
 * gesture and records where and when the finger went down. On move or release it scales the
 * distance by display density to decide whether to report. findChildPosition then hit-tests the
 * laid-out children to find the adapter position under the finger.
 */
package preview

import android.content.res.Resources
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.talletor.ui.CropSession
import app.util.distanceBetween

class TouchClickDetector(val onItemTouchStateListener: CropSession) : RecyclerView.OnItemTouchListener {

    private var downTime: Long = 0
    private var downX: Float = 0f
    private var downY: Float = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning true makes the RecyclerView route the rest of each gesture here instead of to
        // its children or its own scrolling.
        return true
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
        val action = event.action
        val x = event.x
        val y = event.y

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                this.downTime = SystemClock.elapsedRealtime()
                this.downX = x
                this.downY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val distance = distanceBetween(this.downX, this.downY, x, y)
                // Once past 10 after dividing by density, every further move event reports the
                // child under the finger again. For example, 45 px on a density-3 screen gives 15
                // and fires.
                if (distance / Resources.getSystem().displayMetrics.density > 10.0f) {
                    // quá ngưỡng cho phép làm lệch position toạ dẹ
                    val position = findChildPosition(recyclerView, x, y)
                    this.onItemTouchStateListener.onItemTouch(position)
                }
            }
            MotionEvent.ACTION_UP -> {
                // chi tinh la click khi giu duoi 1 giay
                if (SystemClock.elapsedRealtime() - this.downTime >= 1000L) return
                val distance = distanceBetween(this.downX, this.downY, x, y)
                // Under 10 after density, the release counts as a tap. A distance of exactly 10
                // triggers neither this nor the move branch.
                if (distance / Resources.getSystem().displayMetrics.density < 10.0f) {
                    val position = findChildPosition(recyclerView, x, y)
                    this.onItemTouchStateListener.onItemTouch(position)
                }
            }
        }
    }

    companion object {
        fun findChildPosition(recyclerView: RecyclerView, eventX: Float, eventY: Float): Int {
            var childView: View? = null
            // Children are scanned from last to first, so where views overlap the one drawn on top
            // wins. Translation is added so moved children are hit where they appear.
            for (i in recyclerView.childCount - 1 downTo 0) {
                val child = recyclerView.getChildAt(i)
                val dx: Float = child.getTranslationX()
                val dy: Float = child.getTranslationY()
                if (eventX >= child.left + dx &&
                    eventX <= child.right + dx &&
                    eventY >= child.top + dy &&
                    eventY <= child.bottom + dy) {
                    childView = child
                    break
                }
            }
            return childView?.let {
                val holder = recyclerView.getChildViewHolder(it)
                // Returns -1 when no child contains the point; absoluteAdapterPosition can itself
                // be -1 for a holder without an adapter position.
                return holder?.absoluteAdapterPosition ?: -1
            } ?: -1
        }
    }
}
