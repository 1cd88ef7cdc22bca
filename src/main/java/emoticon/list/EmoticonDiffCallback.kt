/*
 * Lets EmoticonAdapter diff lists. Items with equal titles are treated as the same row, and that
 * row is rebound only when equals reports the two objects as different.
 */
package emoticon.list

import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import androidx.recyclerview.widget.DiffUtil

object EmoticonDiffCallback : DiffUtil.ItemCallback<Emoticon>() {
    override fun areContentsTheSame(oldItem: Emoticon, newItem: Emoticon): Boolean {
        return oldItem == newItem
    }
    override fun areItemsTheSame(oldItem: Emoticon, newItem: Emoticon): Boolean {
        return oldItem.title == newItem.title
    }
}
