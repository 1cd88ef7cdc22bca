package zallerio.maker.support

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.ClickDispatcher
import com.google.android.gms.internal.ads.wj

/**
 * Row of the maker's candidate strings; a click goes through ClickDispatcher with this holder and
 * the adapter.
 */
class StringItemHolder(
    adapter: PreviewAdapter,
    val binding: wj
) : RecyclerView.ViewHolder(binding.e_2 as FrameLayout) {

    init {
        itemView.setOnClickListener(ClickDispatcher(this, 12, adapter))
    }
}
