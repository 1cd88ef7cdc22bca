package app.holder

import android.widget.FrameLayout
import app.databinding.ColorItemBinding
import app.recycler.ViewHolderBase

/**
 * ViewBinding的Holder
 */
class ViewBindingHolder(val binding: ColorItemBinding) : ViewHolderBase(binding.rootView as FrameLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
