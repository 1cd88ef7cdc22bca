package app.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter over untyped items whose holders are [ViewHolderBase]s.
 */
abstract class BaseListAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, ViewHolderBase>(diffCallback) {

    open fun getItemAt(position: Int): Any = getItem(position)
}
