package editorads

import app.ads.IntervalAd

/**
 * The full-screen ad shown when the keyboard editors closes on a back press.
 */
class EditorAds(oid: String) : IntervalAd(oid) {
    companion object {
        @JvmField
        val exitAd = EditorAds("keyboard_editor_exit_inter")
    }
}
