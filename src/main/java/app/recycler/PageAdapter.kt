package app.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Plain adapter whose holders are [ViewHolderBase]s; subclasses keep their own item lists.
 */
abstract class PageAdapter : RecyclerView.Adapter<ViewHolderBase>()
