/*
 * Holds a shared font selection and tests fonts against it by key.
 */
package app.fonts.filter

import app.font.Alphabet
import com.syrovio.zallerio.ZalleRio

object FontSelectionFilter {

    var enabled = false
    var selectedFont: ZalleRio? = null

    fun matchesSelection(font: ZalleRio): Boolean {
        // With no selection, only Alphabet.defaultFont skips the key test; every other font is
        // compared against a null key.
        if (selectedFont != null || font != Alphabet.defaultFont) {
            if (font.key != selectedFont?.key) {
                return false
            }
        }

        return true
    }
}
