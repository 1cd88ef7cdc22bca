package android.support.v4.media.session

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.api.RemoteConfigHelper
import com.bumptech.glide.c_2
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity

/** Font screen helpers: the detail intent, the preview key labels, and a short toast. */
object b_2 {

    /** Detail screen of [font]; the "cf_dialog_detail" flag picks the dialog variant. */
    @JvmStatic
    fun detailIntent(context: Context, font: ZalleRio): Intent {
        val detailActivityClass = if (RemoteConfigHelper.getBoolean("cf_dialog_detail", false)) {
            ZalleRioDialogDetailActivity::class.java
        } else {
            ZalleRioDetailActivity::class.java
        }
        return Intent(context, detailActivityClass).putExtra("cool_font", font)
    }

    /** The font's glyphs for the digits, then the lower-case, then the upper-case letters. */
    @JvmStatic
    fun keyLabels(font: ZalleRio): List<String> =
        (('0'..'9') + ('a'..'z') + ('A'..'Z')).map { c_2.styleText(it.toString(), font).toString() }

    @JvmStatic
    fun showToast(textRes: Int, fragment: Fragment) {
        Toast.makeText(fragment.requireContext(), textRes, Toast.LENGTH_SHORT).show()
    }
}
