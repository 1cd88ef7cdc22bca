/*
 * Adds wallpaper params to an EventBuilder, then an item_name when the variant and itemName allow
 * it.
 */
package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.wallpaper.data.model.Wallpaper
import com.bumptech.glide.c_2

internal class WallpaperItemEvent(
    val wallpaper: Wallpaper,
    val itemName: String?,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        when (variant) {
            0 -> {
                c_2.putWallpaperParams(builder, wallpaper)
                // Variant 0 passes itemName to the builder even when it is null.
                builder.put("item_name", itemName)
            }
            else -> {
                c_2.putWallpaperParams(builder, wallpaper)
                // Other variants skip the item_name put entirely when itemName is null.
                itemName?.let { name ->
                    builder.put("item_name", name)
                }
            }
        }
    }
}
