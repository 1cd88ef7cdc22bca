/*
 * Supplies font lists by category. Category 101 reads ZalleRioStorage, and every other category
 * draws from one fetched list that is cached in cachedFonts and filtered by the name categoryName
 * gives.
 */
package app.font

import android.content.Context
import app.zallerio.source.FontSource
import app.zallerio.storage.ZalleRioStorage
import app.zallerio.storage.loadLocalFonts
import com.syrovio.zallerio.ZalleRio

object ZalleRioRepository {
    /**
     * Filled on the first load for a category other than 101 and never refreshed here.
     */
    var cachedFonts: List<ZalleRio>? = null

    suspend fun loadFonts(category: Int, context: Context): List<ZalleRio> {
        if (category == 101) {
            return ZalleRioStorage.loadFontsAsync(context) ?: emptyList()
        }
        val all = cachedFonts ?: fetchFonts(context).also { cachedFonts = it }
        if (category == 0) {
            return all
        }
        val name = categoryName(category)
        val filtered = all.filter { font -> font.categories?.contains(name) == true }
        if (filtered.isEmpty()) {
            // When no font matches, a random tenth of all fonts is returned instead: 250 fonts
            // give 25, and fewer than 10 fonts give an empty list.
            val sampleSize = all.size / 10
            return all.shuffled().take(sampleSize)
        }
        return filtered
    }

    /** Category index to the name used in ZalleRio.categories; 0 and unknown indexes give "All". */
    fun categoryName(category: Int): String = when (category) {
        1 -> "Wrapped"
        2 -> "Transformed"
        3 -> "Decorated"
        4 -> "Crossed"
        5 -> "Underlined"
        6 -> "Hatted"
        7 -> "Thin"
        8 -> "Bold"
        9 -> "Italic"
        10 -> "Special"
        11 -> "Fancy"
        else -> "All"
    }

    suspend fun fetchFonts(context: Context): List<ZalleRio> {
        // Falls back to loadLocalFonts when FontSource.load returns null.
        return FontSource.load() ?: loadLocalFonts(context)
    }
}
