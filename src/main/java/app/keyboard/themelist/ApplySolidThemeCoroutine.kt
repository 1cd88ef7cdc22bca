package app.keyboard.themelist

import android.content.Context
import com.syrovio.keyboard.theme.solid.SolidTheme

/**
 * Delegates to DataStoreEditKt.applySolidTheme and returns its result as is.
 */
suspend fun applySolidThemeCoroutine(theme: SolidTheme, context: Context): Any? {
    return DataStoreEditKt.applySolidTheme(theme, context)
}
