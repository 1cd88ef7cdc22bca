/*
 * Shows a list of ChatItem entries, with one layout per item type. Each item's viewType() picks
 * which branch of onCreateViewHolder inflates a layout and wraps its text view in a holder.
 * onBindViewHolder then copies that item's text into the holder. The public messages list is the
 * only state.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.holder.AdapterBindingHolder
import app.holder.ViewBindingHolder
import app.ui.binding.ChatGreetingBinding
import app.recycler.PageAdapter
import app.recycler.ViewHolderBase
import app.ui.binding.ChatMessageBinding
import androidx.viewbinding.ViewBindings
import com.syrovio.wallpaper.R
import java.util.ArrayList

class ChatAdapter : PageAdapter() {
    /**
     * Nothing here reports changes to this list, so code that adds items must trigger any refresh
     * itself.
     */
    val messages = ArrayList<ChatItem>()
    override fun getItemCount() = messages.size
    /**
     * A ChatGreeting gives 0 and a ChatMsg gives 1, and onCreateViewHolder switches on that
     * number.
     */
    override fun getItemViewType(i: Int) = messages[i].viewType()
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolderBase {
        return when(i) {
            // View type 1 shows a chat message, any other type a greeting
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131623990, parent, false)
                // Fails at once, naming the missing resource, if the inflated layout lacks the
                // expected text view.
                val textView = ViewBindings.findChildViewById(view, 2131427975) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131427975)
                    )
                AdapterBindingHolder(
                    ChatMessageBinding(view as FrameLayout, textView)
                )
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_adapter, parent, false)
                val textView = ViewBindings.findChildViewById(view, 2131427828) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131427828)
                    )
                ViewBindingHolder(
                    ChatGreetingBinding(view as FrameLayout, textView)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolderBase, i: Int) {
        // The casts rely on item and holder matching: a ChatMsg has view type 1, so it gets an
        // AdapterBindingHolder and the ChatMsg cast succeeds.
        when(holder) {
            is AdapterBindingHolder -> holder.binding.text.text = (messages[i] as ChatMsg).text
            is ViewBindingHolder -> (holder.binding.greetingText as AppCompatTextView).text = (messages[i] as ChatGreeting).greeting
        }
    }
}
