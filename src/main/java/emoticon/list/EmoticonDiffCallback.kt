package emoticon.list

import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import u1.b_2

object EmoticonDiffCallback : b_2<Emoticon>() {
    /**
     * Full equality, so any field change, not only the title, makes this return false.
     */
    override fun a(oldItem: Emoticon, newItem: Emoticon): Boolean {
        return oldItem == newItem
    }
    override fun b(oldItem: Emoticon, newItem: Emoticon): Boolean {
        // Only titles are compared, so two emoticons with equal titles match here even if their
        // desc differs.
        return oldItem.title == newItem.title
    }
}
