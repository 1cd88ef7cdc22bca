package app.keyboard.themelist

import android.content.Context
import com.syrovio.keyboard.theme.solid.SolidTheme
import loader.extractSolidTheme

/**
 * One theme's download in ThemeViewModel2.prepareThemes: extracts its key backgrounds and returns
 * whether that worked.
 */
suspend fun applySolidThemeCoroutine(theme: SolidTheme, context: Context): Any? {
    return theme.extractSolidTheme(context)
}
