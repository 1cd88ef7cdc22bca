/*
 * Holds one emoticon row's binding and sets the description text size once, from the adapter's
 * textSize, when the holder is created.
 */
package emoticon.list

import android.widget.RelativeLayout
import android.widget.TextView
import app.dispatch.ColoredPathItemBinding
import androidx.recyclerview.widget.RecyclerView

class EmoticonViewHolder(
     val adapter: EmoticonAdapter ,   val binding: ColoredPathItemBinding
) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {

    init {
        (binding.desc as TextView).setTextSize(adapter.textSize)
    }
}
