/*
 * View holder for a ChatGreetingBinding; the cast throws if its root is not a FrameLayout.
 */
package app.holder

import android.widget.FrameLayout
import app.ui.binding.ChatGreetingBinding
import app.recycler.ViewHolderBase

/**
 * ViewBinding的Holder
 */
class ViewBindingHolder(val binding: ChatGreetingBinding) : ViewHolderBase(binding.root as FrameLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
