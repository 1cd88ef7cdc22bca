package app.holder

import android.widget.FrameLayout
import app.core.MultiRoleHolder
import app.recycler.ViewHolderBase

/**
 * 自定义Holder
 */
class AdapterBindingHolder(val binding: MultiRoleHolder) : ViewHolderBase(binding.rootView as FrameLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
