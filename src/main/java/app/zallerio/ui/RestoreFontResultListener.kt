package app.zallerio.ui

import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.fragment.app.FragmentResultListener
import app.font.Alphabet
import app.fonts.filter.FontSelectionFilter
import app.util.AppCoroutineScope
import app.zallerio.storage.saveFontJson
import com.syrovio.wallpaper.R
import kotlinx.coroutines.launch

/**
 * Answer of the "restore_font" prompt: a confirmed prompt puts the default font back on the
 * keyboard, stores it and tells the user.
 */
class RestoreFontResultListener(private val fragment: ZalleRioListFragment) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (bundle.getInt("result") == -1) {
            val applicationContext = fragment.requireContext().applicationContext
            val zalleRio = Alphabet.defaultFont
            // The filter takes the font before the background save starts, so both use the same
            // value.
            FontSelectionFilter.selectedFont = zalleRio
            AppCoroutineScope.instance.launch(AppCoroutineScope.dispatcher) {
                saveFontJson(applicationContext, zalleRio)
            }
            b_2.showToast(R.string.font_restored, fragment)
        }
    }
}
