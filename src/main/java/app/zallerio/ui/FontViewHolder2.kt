/*
 * Holds the row binding and the click callback that the adapter calls with the bound font and
 * position.
 */
package app.zallerio.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.zallerio.ZalleRio
import com.google.android.gms.internal.ads.wj

class FontViewHolder2(val binding: wj, val onClick : Function2<Any?, Any?, Unit>?) :
    RecyclerView.ViewHolder(binding.e_2 as FrameLayout)
