/*
 * Greeting entry whose view type 0 sends it to ChatAdapter's greeting branch.
 */
package app.chat

data class ChatGreeting(val greeting: String) : ChatItem {
    override fun viewType() = 0
}
