package app.fontgroups

import com.syrovio.zallerio.ZalleRio

/**
 * List item that shows one font's letters as a keyboard-like preview; [value] is the font.
 */
data class FontGroupItem(val value: ZalleRio)
