/*
 * View holder that exposes a ChatMessageBinding and uses its root as the item view.
 */
package app.holder

import android.widget.FrameLayout
import app.recycler.ViewHolderBase
import app.ui.binding.ChatMessageBinding

/**
 * 自定义Holder
 */
class AdapterBindingHolder(val binding: ChatMessageBinding) : ViewHolderBase(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
