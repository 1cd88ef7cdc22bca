package params

import analytics.EventBuilder

/**
 * An analytics event's one text parameter, put under "value" (the engagement timer's duration
 * label, kind 5, is the only one the app logs).
 */
class StringParam(
    val value: String,
    val kind: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        builder.put("value", value)
    }
}
