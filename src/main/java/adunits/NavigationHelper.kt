package adunits

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ads.IntervalAd
import app.fonts.FontListDialog
import com.syrovio.adhub.config.AdUnit

object NavigationHelper {

    /** The full-screen ad of the diy home: loaded on resume, tried when a maker opens. */
    @JvmField
    val ad = NavigationAd("diy_maker_inter")

    class NavigationAd(oid: String) : IntervalAd(oid) {

        /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
        fun tryShow(activity: Activity): AdUnit? = nextUnit(activity)
    }

    /**
     * The main screen's exit flow: a back press shows the font list dialog in its "redeem" form;
     * backing out of that dialog swaps it for the exit prompt, whose title closes the screen.
     */
    @JvmStatic
    fun onBackPressed(activity: FragmentActivity) {
        val dialog = FontListDialog()
        val bundle = Bundle()
        bundle.putBoolean("redeem", true)
        dialog.setArguments(bundle)
        dialog.show(activity.supportFragmentManager, "redeem")
    }
}
