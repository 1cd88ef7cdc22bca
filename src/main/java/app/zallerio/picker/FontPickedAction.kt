/*
 * Acts on a tapped font only when it differs from the current selection. When the Flagged
 * wrapper's flag is set, the font is made current, saved in the background, the keyboard is fully
 * redrawn and the list is closed.
 */
package app.zallerio.picker

import android.content.Context
import app.fonts.filter.FontSelectionFilter
import app.icons.Flagged
import app.util.AppCoroutineScope
import app.util.BundleUtils
import app.zallerio.storage.saveFontJson
import com.syrovio.zallerio.ZalleRio
import kotlinx.coroutines.launch
import ui.keyboard.ArtScale

/**
 * A font picked in the keyboard's font list: an
 * unlocked font is applied and the keyboard redrawn, a locked one opens its detail screen.
 */
class FontPickedAction(
    private val owner: Any?,
    private val extra: Any?,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        // p must be a Flagged wrapping a ZalleRio, owner a Context and extra a ZalleRioListView,
        // or these casts throw.
        val zalleRio = p as Flagged
        if (!FontSelectionFilter.matchesSelection(zalleRio.value as ZalleRio)) {
            val context = owner as Context
            val listView = extra as ZalleRioListView
            if (zalleRio.flag) {
                val font = zalleRio.value
                // The selection is set before the save is launched, so the redraw below uses the
                // new font while the write is still running.
                FontSelectionFilter.selectedFont = font
                AppCoroutineScope.instance.launch(AppCoroutineScope.dispatcher) {
                    saveFontJson(context, font)
                }
                val keyboardView = ArtScale.instance.keyboardView
                if (keyboardView != null) {
                    // Clearing the per-key set and setting invalidateAll makes the next draw
                    // repaint every key.
                    keyboardView.invalidatedKeys.clear()
                    keyboardView.invalidateAll = true
                    keyboardView.invalidate()
                }
                listView.onBackPressed?.invoke()
            } else {
                BundleUtils.launch(context, android.support.v4.media.session.b_2.detailIntent(context, zalleRio.value))
            }
        }
    }
}
