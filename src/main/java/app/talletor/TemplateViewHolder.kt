/*
 * Holds one template row and attaches a kind-0 ItemClickListener to its root layout, so a click
 * selects the template at this holder's current position.
 */
package app.talletor

import app.colorpicker2.MultiItemAdapter
import com.syrovio.view.RatioFrameLayout
import com.google.android.gms.internal.ads.wj
import app.recycler.ViewHolderBase

class TemplateViewHolder(
    adapter: MultiItemAdapter,
    val binding: wj
) : ViewHolderBase(binding.e_2 as RatioFrameLayout) {

    init {
        (binding.e_2 as RatioFrameLayout).setOnClickListener(ItemClickListener(this, 0, adapter))
    }
}
