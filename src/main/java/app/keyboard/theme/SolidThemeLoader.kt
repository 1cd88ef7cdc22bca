package app.keyboard.theme

import android.content.res.Resources
import app.colors.ColorPalettes
import app.util.formatHexColor
import app.util.randomColor
import com.syrovio.keyboard.theme.solid.SolidTheme

class SolidThemeLoader(private val resources: Resources) {

    /**
     * Yields main × back themes, e.g. 8 × 6 = 48, each with its own random key text color.
     */
    suspend fun load(): List<SolidTheme> = ColorPalettes.run {
        val mainColors = getMediumColors(resources)
        loadColors(resources)
        val backColors = saturatedColors

        // Every main color is paired with every back color.
        mainColors.flatMap { mainColor ->
            backColors.map { backColor ->
                SolidTheme(keyboardBgColor = formatHexColor(mainColor), keyBgColor = formatHexColor(backColor), keyTextColor = formatHexColor(
                    randomColor()
                ))
            }
        }
    }
}
