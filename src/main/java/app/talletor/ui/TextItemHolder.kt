package app.talletor.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.MultiRoleHolder
import com.syrovio.view.RatioFrameLayout

/**
 * The RecyclerView root is binding.data, which must be a RatioFrameLayout.
 */
class TextItemHolder(val binding: MultiRoleHolder) :
    RecyclerView.ViewHolder(binding.data as RatioFrameLayout) {

}
