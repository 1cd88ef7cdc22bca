package app.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter over untyped items whose holders are [ViewHolderBase]s. Items can be read from
 * outside (click handlers look up the item at a holder's position).
 */
abstract class BaseListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, ViewHolderBase>(diffCallback) {

    public override fun getItem(position: Int): Any = super.getItem(position)

    open fun getItemAt(position: Int): Any = getItem(position)
}
