package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.inputmethod.latin.LatinIME

/**
 * Hides the app's keyboard when the app broadcasts [ACTION_HIDE]. LatinIME registers it unexported
 * (PlatformApi.registerUnexportedReceiver), so only the app itself can send it.
 */
class ImeReceiver(private val ime: LatinIME) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        ime.requestHideSelf(0)
    }

    companion object {
        const val ACTION_HIDE = "com.syrovio.cool.keyboards.wallpapers.themes.HIDE_SOFT_INPUT"
    }
}
