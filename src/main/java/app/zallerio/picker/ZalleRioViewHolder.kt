package app.zallerio.picker

import app.dispatch.ColoredPathItemBinding
import u1.f0_2

class ZalleRioViewHolder(val binding: ColoredPathItemBinding) : f0_2(binding.root) {

    companion object {
        /**
         * The adapter uses view type 0 to pick this holder.
         */
        const val viewType: Int = 0
    }
}
