package app.events

import analytics.EventBuilder

/**
 * Event parameters naming an item by its title (item_name); [variant] only tells the call sites
 * apart.
 */
class TitleEventParams(
    val title: String?,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        builder.put("item_name", title)
    }
}
