/*
 * Collects all keyboard theme kinds into one list, running each of the four loaders on the IO
 * dispatcher one after another.
 */
package app.keyboard.theme

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemLoader(
    private val context: Context
) {

    suspend fun load(): List<Any> {
        val resources = context.resources
        // distinct drops equal entries and keeps the first.
        return (withContext(Dispatchers.IO) { SolidThemeLoader(resources).load() } + withContext(Dispatchers.IO) { SpatialThemesBuilder(resources).build() } + withContext(Dispatchers.IO) { ElementLoader(context, resources).load() } + withContext(Dispatchers.IO) { RandomLedThemesGenerator().generate() }).distinct()
    }
}
