/*
 * Records an emoticon or wallpaper entry, with its list name and priority, into an EventBuilder.
 * The primary constructor is private, so each instance comes from one of the two public
 * constructors. Each sets the variant from the item's type, which keeps the casts in invoke
 * matched to the stored item.
 */
package app.analytics.events2

import analytics.EventBuilder
import android.os.Parcelable
import app.util2.EmoticonListNames
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.bumptech.glide.c_2

// Variant 0 carries an Emoticon item, any other variant a Wallpaper item.
internal class ItemPriorityEvent private constructor(
    val listId: Int,
    val priority: Int,
    val item: Parcelable,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        when (variant) {
            0 -> {
                builder.put("item_list_name", EmoticonListNames.emoticonListName(listId))
                // This cast holds because only the Emoticon constructor sets variant 0.
                builder.put("item_name", (item as Emoticon).title)
                builder.put("priority", priority.toString())
            }

            else -> {
                // Wallpaper entries take their list name from c_2.listName instead of
                // EmoticonListNames, and put priority before the c_2.putWallpaperParams call.
                builder.put("item_list_name", c_2.listName(listId))
                builder.put("priority", priority.toString())
                c_2.putWallpaperParams(builder, item as Wallpaper)
            }
        }
    }

    /**
     * Sets variant 0, which selects the emoticon branch.
     */
    constructor(listId: Int, item: Emoticon, priority: Int) : this(listId, priority, item, 0)

    /**
     * Priority comes second here, unlike the Emoticon overload; this sets variant 1, which selects
     * the wallpaper branch.
     */
    constructor(listId: Int, priority: Int, item: Wallpaper) : this(listId, priority, item, 1)
}
