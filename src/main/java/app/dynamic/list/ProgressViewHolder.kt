/*
 * Uses the binding's root view, cast to LinearLayout, as the holder's item view.
 */
package app.dynamic.list

import android.widget.LinearLayout
import app.recycler.ViewHolderBase
import com.google.android.gms.internal.ads.wj

class ProgressViewHolder(
    val binding: wj
) : ViewHolderBase(binding.e_2 as LinearLayout)
