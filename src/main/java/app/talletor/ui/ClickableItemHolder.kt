/*
 * Wraps a binding whose e_2 root is a RatioFrameLayout and routes each click on that root to a
 * ClickDispatcher built from this holder, code 26 and the PreviewAdapter.
 */
package app.talletor.ui

import androidx.recyclerview.widget.RecyclerView
import app.action.ClickDispatcher
import com.google.android.gms.internal.ads.wj
import com.syrovio.view.RatioFrameLayout
import zallerio.maker.support.PreviewAdapter

class ClickableItemHolder(
    adapter: PreviewAdapter,
    val binding: wj
) : RecyclerView.ViewHolder(binding.e_2 as RatioFrameLayout) {

    init {
        itemView.setOnClickListener(
            ClickDispatcher(
                this,
                26,
                adapter
            )
        )
    }
}
