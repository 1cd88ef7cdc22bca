/*
 * Binds a PathView row: its stroke width is the stroke_plus dimension in pixels, and clicks go to
 * a ClickDispatcher built from this holder, code 29 and the adapter.
 */
package app.adapter2

import android.widget.FrameLayout
import app.action.ClickDispatcher
import app.picker.ui.PathAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.StrokeItemBinding
import com.syrovio.view.PathView

class StrokeViewHolder(
    dispatcher: PathAdapter,
    val binding: StrokeItemBinding
) : ViewHolderBase(binding.root) {
    init {
        val stroke = binding.root.getResources().getDimension(R.dimen.stroke_plus)
        val v4 = binding.pathView
        v4.strokeWidth = stroke
        v4.setOnClickListener(ClickDispatcher(this, 29, dispatcher))
    }
}
