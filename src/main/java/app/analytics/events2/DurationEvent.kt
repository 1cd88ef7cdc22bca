/*
 * Fills an EventBuilder with value and duration as strings, the duration integer-divided by 1000
 * first, so 2500 becomes "2".
 */
package app.analytics.events2

import analytics.EventBuilder

internal class DurationEvent(
    val value: Int,
    val duration: Long,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        builder.put("value", value.toString())
        builder.put("duration", (duration/1000).toString())
    }
}
