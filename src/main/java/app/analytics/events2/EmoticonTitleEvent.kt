/*
 * Puts an emoticon's title under item_name into an EventBuilder when invoked.
 */
package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.wallpaper.data.model.emoticon.Emoticon

internal class EmoticonTitleEvent(
    val emoticon: Emoticon,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // Both branches make the same put, so variant does not change the output.
        when (variant) {
            0 -> {
                builder.put("item_name", emoticon.title)
            }

            else -> {
                builder.put("item_name", emoticon.title)
            }
        }
    }
}
