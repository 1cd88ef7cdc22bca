package app.chat

/**
 * A row of the chat list; the view type picks the row layout in ChatAdapter.
 */
interface ChatItem {
    fun viewType(): Int
}
