/*
 * User or reply message whose view type 1 selects ChatAdapter's message layout.
 */
package app.chat

data class ChatMsg(val text: String) : ChatItem {
    override fun viewType() = 1
}
