/*
 * Makes a theme row's LinearLayout root clickable, sending clicks to a ClickDispatcher built from
 * the adapter, code 28 and this holder.
 */
package app.adapter2

import android.widget.LinearLayout
import com.google.android.gms.internal.ads.bd
import app.action.ClickDispatcher
import app.picker.ui.PathAdapter
import app.recycler.ViewHolderBase

class ThemeViewHolder(
    dispatcher: PathAdapter,
    val binding: bd
) : ViewHolderBase(binding.e as LinearLayout) {
    init {
        (binding.e as LinearLayout).setOnClickListener(ClickDispatcher(dispatcher, 28, this))
    }
}
