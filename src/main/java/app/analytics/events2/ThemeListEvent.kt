package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.keyboard.theme.KeyboardTheme
import com.bumptech.glide.c_2

internal class ThemeListEvent(
    val listId: Int,
    val theme: KeyboardTheme,
    val priority: Int,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // Both branches put item_list_name, then call c_2.putThemeParams, then put priority as a decimal
        // string, in the same order.
        when (variant) {
            0 -> {
                builder.put("item_list_name", c_2.listName(listId))
                c_2.putThemeParams(builder, theme)
                builder.put("priority", priority.toString())
            }

            else -> {
                builder.put("item_list_name", c_2.listName(listId))
                c_2.putThemeParams(builder, theme)
                builder.put("priority", priority.toString())
            }
        }
    }
}
