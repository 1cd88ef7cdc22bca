/*
 * Routes a click to ContentAdapter.fontClickListener or to EmoticonAdapter.onItemClick, depending
 * on type, passing the item and the holder's current adapter position.
 */
package app.zallerio.ui

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewHolderBase
import com.syrovio.zallerio.ZalleRio
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import emoticon.list.EmoticonAdapter
import emoticon.list.EmoticonViewHolder

/**
 * Type 0 needs a ContentAdapter, ZalleRio and FontViewHolder; any other type needs the emoticon
 * trio. A mismatch throws ClassCastException.
 */
class ItemClickListener(
        val adapter: Any,
        val item: Parcelable,
        val holder: RecyclerView.ViewHolder,
        val type: Int) : View.OnClickListener {

    /**
     * The listener is looked up on every click rather than stored, so replacing it on the adapter
     * takes effect at once, and a null listener makes the click do nothing. adapterPosition is
     * read at click time and is RecyclerView.NO_POSITION (-1) when the holder no longer has a
     * position.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val contentAdapter = adapter as ContentAdapter
                val font = item as ZalleRio
                val fontHolder = holder as FontViewHolder
                val clickListener = contentAdapter.fontClickListener
                clickListener?.invoke(font, fontHolder.adapterPosition)
            }
            else -> {
                val emoticonAdapter = adapter as EmoticonAdapter
                val emoticon = item as Emoticon
                val emoticonHolder = holder as EmoticonViewHolder
                val clickListener = emoticonAdapter.onItemClick
                clickListener?.invoke(emoticon, emoticonHolder.adapterPosition)
            }
        }
    }
}
