package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.keyboard.theme.KeyboardTheme
import com.bumptech.glide.c_2

internal class ThemeEvent(
    val theme: KeyboardTheme,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // All four branches make the same c_2.putThemeParams call, so any variant produces the same output.
        when (variant) {
            0 -> c_2.putThemeParams(builder, theme)
            1 -> c_2.putThemeParams(builder, theme)
            2 -> c_2.putThemeParams(builder, theme)
            else -> c_2.putThemeParams(builder, theme)
        }
    }
}
