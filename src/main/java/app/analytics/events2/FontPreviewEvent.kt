/*
 * Puts a font's preview under item_name into an EventBuilder when invoked.
 */
package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.zallerio.ZalleRio

internal class FontPreviewEvent(
    val font: ZalleRio,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // All three branches are identical, so any variant gives the same output.
        when (variant) {
            0 -> builder.put("item_name", font.preview)
            1 -> builder.put("item_name", font.preview)
            else -> builder.put("item_name", font.preview)
        }
    }
}
