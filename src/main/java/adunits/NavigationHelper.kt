package adunits

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.fonts.FontListDialog

object NavigationHelper {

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
