package app.analytics.events2

import analytics.EventBuilder
import com.bumptech.glide.c_2

internal class ListNameEvent(
    val listId: Int,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // Only variant 0 uses c_2.fontListName for the list name. Every other variant uses c_2.listName.
        when (variant) {
            0 -> builder.put("item_list_name", c_2.fontListName(listId))
            1 -> builder.put("item_list_name", c_2.listName(listId))
            else -> builder.put("item_list_name", c_2.listName(listId))
        }
    }
}
