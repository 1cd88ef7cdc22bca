/*
 * Data class holding a list of keyboard themes as one value.
 */
package app.keyboard.themeloader

import com.syrovio.keyboard.theme.KeyboardTheme

data class KeyboardThemePack(
    val themes: List<KeyboardTheme>
)
