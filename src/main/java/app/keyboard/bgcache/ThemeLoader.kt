/*
 * Gathers keyboard themes and backgrounds, taking KeyboardRepository or fetch results first and
 * falling back to loaders run on Dispatchers.IO. loadThemeResources joins list themes with
 * type-specific extras and pads its run to at least two seconds. applyTheme keeps the chosen theme
 * in the shared currentTheme field.
 */
package app.keyboard.bgcache

import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.keyboard.data.KeyboardRepository
import app.keyboard.data.KeyboardsFetchLambda
import app.keyboard.theme.backgroundsLoader
import app.keyboard.theme.builtInKeyboardsLoader
import app.keyboard.theme.ElementLoader
import app.keyboard.theme.ItemLoader
import app.keyboard.theme.keyboardListLoader
import app.keyboard.theme.RandomLedThemesGenerator
import app.keyboard.theme.SolidThemeLoader
import app.keyboard.theme.SpatialThemesBuilder
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.data.model.ImageKeyBg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object ThemeLoader {

    /**
     * Set by applyTheme, which leaves it unchanged for a null or empty key.
     */
    var currentTheme: KeyboardTheme? = null

    suspend fun loadBackgroundFiles(application: Application): List<*> {
        // A null repository result falls back to the built-in loader, then to an empty list.
        return KeyboardRepository.loadDynamicElements()
            ?: withContext(Dispatchers.IO) { builtInKeyboardsLoader(application) }
            ?: emptyList<Any?>()
    }

    suspend fun getBackgroundFiles(context: Context): List<ImageKeyBg?>? {
        @Suppress("UNCHECKED_CAST")
        return KeyboardRepository.loadKeyboards("key_bgs") as List<ImageKeyBg?>?
            ?: withContext(Dispatchers.IO) { backgroundsLoader(context) }
    }

    suspend fun loadThemeResources(type: Int, context: Context): List<Any> {
        val start = SystemClock.elapsedRealtime()

        val backgroundThemes = withContext(Dispatchers.IO) { KeyboardsFetchLambda(type).invoke() } ?:
        withContext(Dispatchers.IO) { keyboardListLoader(type, context) }

        // Extra themes chosen by type: 13, 6, 4, 0 and 3 have loaders; any other type adds
        // nothing.
        val remoteThemes = when (type) {
            13 -> withContext(Dispatchers.IO) { RandomLedThemesGenerator().generate() }

            6 -> context.resources.let { withContext(Dispatchers.IO) { SpatialThemesBuilder(it).build() } }

            4 -> context.resources.let { withContext(Dispatchers.IO) { SolidThemeLoader(it).load() } }

            0 -> withContext(Dispatchers.IO) { ItemLoader(context).load() }

            3 -> {
                val resources = context.resources
                withContext(Dispatchers.IO) { ElementLoader(context, resources).load() }
            }

            else -> emptyList()
        }

        // Except for types 103 and 101, loading takes at least two seconds.
        if (type != 103 && type != 101) {
            val elapsed = SystemClock.elapsedRealtime() - start
            // For example, if loading took 500 ms, this waits 1500 ms; past 2000 ms there is no
            // wait.
            val delayTime = 2_000 - elapsed
            if (delayTime > 0) delay(delayTime)
        }

        @Suppress("UNCHECKED_CAST")
        return (backgroundThemes + remoteThemes) as List<Any>
    }

    suspend fun applyTheme(key: String?) {
        if (!key.isNullOrEmpty()) {
            currentTheme = KeyboardRepository.loadKeyboardTheme(key)

        }
    }
}
