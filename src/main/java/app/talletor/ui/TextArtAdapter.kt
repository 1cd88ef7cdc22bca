/*
 * Shows each TextContent's content in a cell, and changes a cell's text through updateElement,
 * which records the replaced text on the undo or redo stack before overwriting it.
 */
package app.talletor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextFrameItemBinding
import app.text.TextContent
import com.syrovio.view.RatioFrameLayout
import com.syrovio.wallpaper.R

/**
 * Adapter of the text art maker's cells, with undo/redo stacks of (position, old text) and a
 * host told (canUndo, canRedo) when they change.
 */
class TextArtAdapter : RecyclerView.Adapter<TextItemHolder>() {

    val items = ArrayList<TextContent>()
    /**
     * Entries are (position, text before the change), with the newest at the end.
     */
    val undoStack = ArrayDeque<Pair<Int, String>>()
    val redoStack = ArrayDeque<Pair<Int, String>>()
    /**
     * While null, stack changes notify no one.
     */
    var host: ((Boolean, Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TextItemHolder, position: Int) {
        val item = items[position]
        holder.binding.text.text = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(2131624226, parent, false)
        // Throws when the inflated layout lacks the textView child, naming the missing id.
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.textView)
            )
        val binding =
            TextFrameItemBinding(view as RatioFrameLayout, textView)
        return TextItemHolder(binding)
    }

    /**
     * Nothing happens for a position outside items, or when newValue equals the current text.
     * CropSession passes remove true and add false, so its touches only fill the undo stack.
     */
    fun updateElement(remove: Boolean, add: Boolean, newValue: String, position: Int) {
        items.getOrNull(position)?.run {
            if (content != newValue) {
                if (remove) {
                val pair = position to content
                undoStack.addLast(pair)
                // Undo is now possible; redo is reported as whatever the redo stack still holds.
                host?.invoke(true, redoStack.isNotEmpty())
                }
                if (add) redoStack.addLast(position to content)

                // Overwritten after both pushes, so each stack keeps the old text, e.g. (3, "a")
                // when cell 3 goes from "a" to "b".
                content = newValue
                notifyItemChanged(position)
            }
        }
    }
}
