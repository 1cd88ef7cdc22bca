/*
 * Turns the grouping and mode into a layout resource id, and that id also serves as the view type.
 * onCreateViewHolder inflates the layout, builds the binding by hand from required child views and
 * wraps it in the holder for that layout. onBindViewHolder then fills the holder according to its
 * class. The selection is read only at bind time, and setting selectedPosition or selectedIndex
 * notifies nothing, so callers must notify the adapter themselves for rows to redraw.
 */
package zallerio.maker.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dispatch.ColoredPathItemBinding
import app.dynamic.list.ElementItem
import app.dynamic.list.ElementViewHolder
import app.dynamic.list.ProgressViewHolder
import app.dynamic.list.TitleItem
import app.emoticon2.EmoticonGroupViewHolder
import app.fonts.ui.FontViewHolder
import app.icons.Flagged
import app.talletor.ItemClickListener
import app.talletor.ui.ClickableItemHolder
import app.ui.binding.ModeIconBinding
import app.ui.binding.RatioCardBinding
import app.ui.binding.TextItemBinding
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.wj
import com.syrovio.view.RatioCardView
import com.syrovio.view.RatioFrameLayout
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.syrovio.zallerio.ZalleRio
import emoticon.list.SizedItemHolder

/**
 * One adapter for the app's small pick lists. With [grouping] 0, [mode] names the list: 0 the
 * maker's candidate strings, 1 the fonts, 2 the dynamic elements (TitleItem headers and
 * ElementItems), 4 the text-art element strings. Grouping 3 shows one page per emoticon
 * (Flagged<Emoticon>) and grouping 5 or more the contents of one emoticon; there [mode] is the
 * emoticon type. Clicks report the item to [onItemClick]; the pick lists also keep
 * [selectedPosition].
 */
class PreviewAdapter(val mode: Int, val grouping: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The Byte marker is ignored, and grouping is 0 here just as with the one-argument
     * constructor.
     */
    constructor(mode: Int, marker: Byte) : this(mode, 0)

    constructor(mode: Int) : this(mode, 0)

    /**
     * Items are untyped so that every list shares this one field. onBindViewHolder casts each item
     * for its holder, so an item of the wrong type for the mode throws ClassCastException.
     */
    val items = ArrayList<Any?>()

    /**
     * Starts at 0, so the pick lists show their first row as selected until a caller changes it.
     */
    var selectedPosition = 0

    /** The selection under the name the element lists use. */
    var selectedIndex: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    /** Callback of a click; it gets the clicked item. */
    var onItemClick: Any? = null

    /** The click callback under the name the click dispatcher reads. */
    var onSelected: Any?
        get() = onItemClick
        set(value) {
            onItemClick = value
        }

    override fun getItemCount(): Int = items.size

    /**
     * Grouping is checked before mode, so with grouping 3 or with 5 and up the mode is not
     * consulted. For example, grouping 0 with mode 2 gives the title layout for a TitleItem and
     * the element layout for anything else. Grouping 0 with mode 3 or 4 falls through to the
     * text-art layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            grouping == 3 -> R.layout.preview_group_item
            grouping >= 5 -> R.layout.preview_content_item
            mode == 0 -> R.layout.preview_string_item
            mode == 1 -> R.layout.preview_font_item
            mode == 2 -> if (items[position] is TitleItem) R.layout.preview_title_item else R.layout.preview_element_item
            else -> R.layout.preview_text_art_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Each branch casts the inflated root to that layout's root class, so a layout whose root
        // has another class throws ClassCastException.
        return when (viewType) {
            R.layout.preview_group_item -> EmoticonGroupViewHolder(
                this,
                ColoredPathItemBinding(view as FrameLayout, requireChild<RecyclerView>(view, R.id.recyclerView), null, 0)
            )
            R.layout.preview_content_item -> SizedItemHolder(
                this,
                TextItemBinding(view as RelativeLayout, requireChild<TextView>(view, R.id.text1), 0)
            )
            R.layout.preview_string_item -> StringItemHolder(
                this,
                wj(view as FrameLayout, 0, requireChild<AppCompatTextView>(view, R.id.textView))
            )
            R.layout.preview_font_item -> FontViewHolder(
                this,
                ModeIconBinding(
                    view as FrameLayout,
                    requireChild<AppCompatImageView>(view, R.id.imageView),
                    requireChild<AppCompatTextView>(view, R.id.textView),
                    0
                )
            )
            R.layout.preview_title_item -> ProgressViewHolder(
                wj(view as LinearLayout, 0, requireChild<AppCompatTextView>(view, R.id.textView))
            )
            R.layout.preview_element_item -> ElementViewHolder(
                this,
                RatioCardBinding(view as RatioCardView, requireChild<AppCompatImageView>(view, R.id.imageView), 0)
            )
            else -> ClickableItemHolder(
                this,
                wj(view as RatioFrameLayout, 0, requireChild<AppCompatTextView>(view, R.id.textView))
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Worked out once per bind; only the string, font, element and text-art rows use it.
        val selected = position == selectedPosition
        when (holder) {
            is EmoticonGroupViewHolder -> {
                // The nested list is refilled on every bind, because a recycled page holder may
                // still hold another emoticon's contents.
                val emoticon = (item as Flagged).value as Emoticon
                with(holder.innerAdapter) {
                    items.clear()
                    items.addAll(emoticon.contents)
                    notifyDataSetChanged()
                }
            }
            is SizedItemHolder -> {
                val content = item as Content
                holder.binding.textView.text = content.content
                // A new listener is set on every bind so that the click reports this row's content
                // and not the content bound before the holder was recycled.
                holder.itemView.setOnClickListener(ItemClickListener(this, 1, content))
            }
            is StringItemHolder -> {
                (holder.binding.i as TextView).text = item as String
                holder.itemView.isSelected = selected
            }
            is FontViewHolder -> {
                holder.binding.labelText.text = (item as ZalleRio).preview
                // INVISIBLE keeps the icon's space, unlike GONE, so the labels do not shift when
                // the selection moves.
                holder.binding.icon.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }
            is ProgressViewHolder -> (holder.binding.i as TextView).text = (item as TitleItem).title
            is ElementViewHolder -> {
                val element = (item as ElementItem).element
                // Glide ties the request to the image view, so a new load replaces any earlier one
                // still running for a recycled holder.
                Glide.with(holder.binding.imageView).load(element.thumbUrl).into(holder.binding.imageView)
                holder.binding.ratioCard.isSelected = selected
            }
            is ClickableItemHolder -> {
                (holder.binding.i as TextView).text = item as String
                holder.itemView.isSelected = selected
            }
        }
    }

    private fun <T : View> requireChild(root: View, id: Int): T {
        // A layout that lacks a required view fails at inflation with that view's resource name,
        // instead of failing later at bind time.
        return ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
