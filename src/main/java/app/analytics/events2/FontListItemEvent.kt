/*
 * When invoked, writes a font list entry into an EventBuilder: the result of
 * c_2.fontListName(listId) as item_list_name, the font's preview as item_name and the priority as
 * a decimal string.
 */
package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.zallerio.ZalleRio
import com.bumptech.glide.c_2

internal class FontListItemEvent(
    val listId: Int,
    val font: ZalleRio,
    val priority: Int,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // Both branches make the same three puts in the same order, so variant does not change the
        // output.
        when (variant) {
            0 -> {
                builder.put("item_list_name", c_2.fontListName(listId))
                builder.put("item_name", font.preview)
                builder.put("priority", priority.toString())
            }

            else -> {
                builder.put("item_list_name", c_2.fontListName(listId))
                builder.put("item_name", font.preview)
                builder.put("priority", priority.toString())
            }
        }
    }
}
