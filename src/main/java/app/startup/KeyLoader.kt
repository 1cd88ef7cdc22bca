/*
 * Applies the theme named by the bundle's "keyboard_key" string, passing null when absent.
 */
package app.startup

import android.os.Bundle
import app.keyboard.bgcache.ThemeLoader

class KeyLoader(private val args: Bundle?) {
    suspend operator fun invoke() {
        ThemeLoader.applyTheme(args?.getString("keyboard_key"))
    }
}
