package emoticon.list

import android.widget.RelativeLayout
import android.widget.TextView
import app.dispatch.ColoredPathItemBinding
import u1.f0_2

class EmoticonViewHolder(
     val adapter: EmoticonAdapter ,   val binding: ColoredPathItemBinding
) : f0_2(binding.root as RelativeLayout) {

    /**
     * Size is read from the adapter once per holder, so rebinding never changes it.
     */
    init {
        (binding.desc as TextView).setTextSize(adapter.textSize)
    }
}
