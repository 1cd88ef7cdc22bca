/*
 * Drives one RecyclerView adapter in two modes chosen by the constructor: mode 0 shows editable
 * text art cells with undo and redo history, and mode 1 shows settings rows that collapse when a
 * Player lacks the needed commands. The four shared fields hold different types per mode, so
 * members cast them according to state. In mode 0, updateElement changes a cell, and
 * MakerClickListener pops the stacks and passes the entries back into it.
 */
package app.talletor.ui

import androidx.media3.common.Player
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextFrameItemBinding
import app.text.TextContent
import com.syrovio.view.RatioFrameLayout
import clicklisteners.j_2
import clicklisteners.o_2

class ArtAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode 0: both stacks start empty and store (position, earlier content) pairs, and host stays
     * null until a (Boolean, Boolean) callback is assigned.
     */
    constructor() {
        this.state = 0
        this.items = ArrayList<TextContent>()
        this.undoStack = ArrayDeque<Pair<Int, String>>()
        this.redoStack = ArrayDeque<Pair<Int, String>>()
    }

    /**
     * Mode 1: undoStack becomes per-row subtitles, all null at first, and redoStack holds per-row
     * icons; both are indexed like items.
     */
    constructor(host: o_2, items: Array<String>, icons: Array<Drawable>) {
        this.state = 1
        this.host = host
        this.items = items
        this.undoStack = arrayOfNulls<String>(items.size)
        this.redoStack = icons
    }

    // 0: text art cells, undo/redo stacks and a change listener; 1: settings rows of the player view
    private val state: Int
    val undoStack: Any
    val redoStack: Any
    var host: Any? = null
    val items: Any

    override fun getItemCount(): Int {
        return when (state) {
            0 -> {
                (items as ArrayList<*>).size
            }

            else -> {
                (items as Array<*>).size
            }
        }
    }

    /**
     * Mode 1 rows come from a fixed array, so the position serves as a stable id, while mode 0
     * falls back to the default implementation.
     */
    override fun getItemId(position: Int): Long {
        return when (state) {
            1 -> {
                position.toLong()
            }

            else -> {
                super.getItemId(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (state) {
            0 -> {
                holder as TextItemHolder

                val item = (items as ArrayList<TextContent>)[position]
                holder.binding.text.text = item.content
            }

            else -> {
                holder as j_2

                // A row that fails its command check gets zero-size params, so it takes no space
                // yet stays in the adapter; an enabled row gets full width and wrap height back
                // after recycling.
                val isEnabled = isItemEnabled(position)
                holder.itemView.layoutParams = if (isEnabled) RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ) else RecyclerView.LayoutParams(0, 0)

                holder.u.text = (items as Array<String>)[position]
                val text = (undoStack as Array<String?>)[position]
                val subtitle = holder.v
                if (text == null) {
                    subtitle.isVisible = false
                } else {
                    subtitle.text = text
                    subtitle.isVisible = true
                }
                val imageIcon = (redoStack as Array<Drawable?>)[position]
                val visual = holder.w
                if (imageIcon == null) {
                    visual.isVisible = false
                } else {
                    visual.setImageDrawable(imageIcon)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (state) {
            0 -> {
                val context = parent.context
                val inflater = LayoutInflater.from(context)

                val view = inflater.inflate(2131624226, parent, false)
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131427562)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131427562)
                    )
                val binding =
                    TextFrameItemBinding(view as RatioFrameLayout, textView)
                TextItemHolder(binding)
            }

            else -> {
                val context = (host as o_2).context
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(2131624066, parent, false)
                j_2(host as o_2, view)
            }
        }
    }

    fun isItemEnabled(position: Int): Boolean {
        // Without a D0 on the host, every row is disabled. Row 0 needs one command, row 1 needs
        // two, and later rows are always enabled.
        if (((host as o_2).D0 ?: return false) !== null) {
            return when (position) {
                0 -> {
                    ((host as o_2).D0 as Player).isCommandAvailable(13)
                }

                1 -> {
                    ((host as o_2).D0 as Player).isCommandAvailable(30)
                            &&
                            ((host as o_2).D0 as Player).isCommandAvailable(29)
                }

                else -> {
                    return true
                }
            }
        } else {
            return false
        }
    }

    /**
     * Changes one cell and records history: remove pushes the old content onto undoStack and
     * reports (true, redo non-empty) to host, and add pushes the old content onto redoStack. Undo
     * calls this with (false, true) and redo with (true, false), so each step moves the
     * overwritten text to the opposite stack. An out-of-range position or an unchanged value does
     * nothing. Example: cell 3 holds "a" and is set to "b" with remove, so undoStack gains (3,
     * "a"); undoing pops that pair and pushes (3, "b") onto redoStack.
     */
    fun updateElement(remove: Boolean, add: Boolean, newValue: String, position: Int) {
        (items as ArrayList<TextContent>).getOrNull(position)?.run {
            if (content != newValue) {
                if (remove) {
                val pair = position to content
                (undoStack as ArrayDeque<Pair<Int, String>>).addLast(pair)
                (host as ((Boolean, Boolean) -> Unit)?)?.invoke(true, (redoStack as ArrayDeque<Pair<Int, String>>).isNotEmpty())
                }
                if (add) (redoStack as ArrayDeque<Pair<Int, String>>).addLast(position to content)

                content = newValue
                notifyItemChanged(position)
            }
        }
    }

}
