package app.events

import analytics.EventBuilder

/**
 * Analytics parameters of an item click: the item's title as item_name. variant tells which
 * screen logs it (2 background image, 3 dynamic element, 4 key background); every variant
 * writes the same key.
 */
class TitleEventParams(
    val title: String?,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        builder.put("item_name", title)
    }
}
