package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list holders. Subclasses keep their own binding next to the item view.
 */
abstract class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView)
