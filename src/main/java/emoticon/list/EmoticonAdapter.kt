/*
 * Renders Emoticon items in a RecyclerView. onCreateViewHolder inflates emoticon_item, checks that
 * both text views exist and wraps them in a ColoredPathItemBinding held by EmoticonViewHolder. The
 * holder sizes the description from textSize. onBindViewHolder writes the title and description
 * and attaches a click listener. ListAdapter diffs with EmoticonDiffCallback, so new data arrives
 * through submitList and not by replacing the list.
 */
package emoticon.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.zallerio.ui.ItemClickListener
import app.dispatch.ColoredPathItemBinding
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings

class EmoticonAdapter( val textSize: Float) : ListAdapter<Emoticon, EmoticonViewHolder>(EmoticonDiffCallback) {

    /**
     * EmoticonListFragment sets this to an ActionDispatcher in setupListeners, so it stays null
     * until then.
     */
    var onItemClick: ((emoticon: Emoticon, position: Int) -> Unit)? = null

     override fun onBindViewHolder(holder: EmoticonViewHolder, position: Int) {
        val vh = holder
        // getItem reads from the list last committed by submitList, so position must be within
        // that list's current size.
        val emoticon = getItem(position)
         val b = vh.binding
        (b.title as TextView).text =  emoticon.title
        (b.desc as TextView).text =  emoticon.desc

        // A new listener is built on every bind and replaces the old one, so a recycled holder
        // carries the current item and not the item it showed before.
        vh.itemView.setOnClickListener(
            ItemClickListener(
                vh.adapter,
                emoticon,
                vh,
                1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): EmoticonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only to resolve layout params.
        val root = inflater.inflate(R.layout.emoticon_item, parent, false)

        // Both text views must exist in emoticon_item; a missing one fails here with its
        // resource name instead of a null during binding.
        val tvDesc = ViewBindings.findChildViewById(root, R.id.dialog_colored_tv_desc) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.dialog_colored_tv_desc))

        val tvTitle = ViewBindings.findChildViewById(root, R.id.dialog_colored_tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.dialog_colored_tv_title))

        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return EmoticonViewHolder(
             this ,
            ColoredPathItemBinding(
                root as RelativeLayout,
                tvDesc,
                tvTitle,
                20
            ) )
    }
}
