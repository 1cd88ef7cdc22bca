package app.adapter2

import android.widget.FrameLayout
import app.action.ClickDispatcher
import app.dispatch3.MultiRoleHolder
import app.picker.ui.PathAdapter
import app.recycler.ViewHolderBase
import com.syrovio.view.PathView

class StrokeViewHolder(
    dispatcher: PathAdapter,
    val binding: MultiRoleHolder
) : ViewHolderBase(binding.primary as FrameLayout) {
    init {
        // getDimension returns pixels for the current density, so the width is applied without
        // conversion.
        val stroke = (binding.primary as FrameLayout).getResources().getDimension(R.dimen.stroke_plus)
        val v4 = binding.secondary as PathView
        v4.setStrokeWidth(stroke)
        v4.setOnClickListener(ClickDispatcher(this, 29, dispatcher))
    }
}
