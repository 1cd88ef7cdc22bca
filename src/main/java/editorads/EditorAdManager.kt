package editorads

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown when a keyboard editor saves.
 */
class EditorAdManager(oid: String) : IntervalAd(oid) {
    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun showAd(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = EditorAdManager("keyboard_editor_result_inter")
    }
}
