/*
 * Fills the font picker's grid. It shows the loading bar, loads the first fonts and reads the
 * unlocked set on the IO dispatcher, then swaps flagged items into the adapter. The default
 * alphabet always leads the list.
 */
package app.zallerio.picker

import android.content.Context
import android.view.View
import app.adapter.MultiTypeAdapter
import config.AppConfig
import app.zallerio.storage.loadUnlockedFonts
import app.font.ZalleRioRepository
import app.font.Alphabet
import app.icons.Flagged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ZalleRioListView.loadFontList(context: Context, adapter: MultiTypeAdapter) {
    binding.moreLayout.visibility = View.GONE
    binding.recyclerView.visibility = View.GONE
    binding.loadingBar.visibility = View.VISIBLE
    val fonts = ZalleRioRepository.loadFonts(0, context)
    // At most 19 fonts, so with the default alphabet the list holds up to 20 items, which matches
    // the capacity below.
    val limited = fonts.take(19)
    val favorites = withContext(Dispatchers.IO) {
        loadUnlockedFonts(context)
    }
    // After the suspending loads, returns early if the view is no longer shown, leaving the
    // loading bar up and the old items untouched.
    if (!isShown) return
    val list = ArrayList<Any>(20)
    list.add(Flagged(Alphabet.DEFAULT, true))
    list.addAll(
        limited.map { font ->
            Flagged(
                font,
                if (AppConfig.isLockEnabled) {
                    // A font with no lock gets -1, so it counts as usable.
                    val lockType = font.lock?.type ?: -1
                    // A locked font is usable only when it is among the unlocked fonts.
                    if (lockType == 1) favorites.any { it.key == font.key } else true
                } else true
            )
        }
    )
    // Clears and refills the adapter's own item list in place, then asks for a full redraw.
    val items = adapter.items as ArrayList<Any?>
    items.clear()
    items.addAll(list)
    adapter.notifyDataSetChanged()
    binding.moreLayout.visibility = View.VISIBLE
    binding.recyclerView.visibility = View.VISIBLE
    binding.loadingBar.visibility = View.GONE
}
