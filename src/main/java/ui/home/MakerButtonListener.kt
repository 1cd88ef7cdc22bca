/*
 * Click handler whose tag picks the action: 0 opens the wallpaper maker choice screen and then
 * tries to show an ad, and any other tag calls AppUtils.openZalleRioMaker.
 */
package ui.home

import android.content.Intent
import android.view.View
import com.syrovio.wallpaper.ui.maker.WallpaperMakerChoiceActivity
import app.util2.AppUtils
import adunits.NavigationHelper
import androidx.appcompat.app.AppCompatActivity

class MakerButtonListener(
    val type: AppCompatActivity,
    val tag: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (tag) {
            0 -> {
                type.startActivity(Intent(type, WallpaperMakerChoiceActivity::class.java))
                NavigationHelper.ad.tryShow(type)
            }
            else -> {
                AppUtils.openZalleRioMaker(type, null)
            }
        }
    }
}
