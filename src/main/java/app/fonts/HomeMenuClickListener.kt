/*
 * Routes taps on FontListDialog menu entries. Every kind dismisses the dialog first, then kinds 0
 * to 2 open a destination and any other kind stops there. Kind 0 reads a remote config flag to
 * choose between the category activity and MainActivity. Kinds 1 and 2 always open MainActivity
 * with a "target" extra naming the section.
 */
package app.fonts

import android.content.Intent
import android.view.View
import app.api.RemoteConfigHelper
import app.host.HostActivity
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.zallerio.ui.category.ZalleRioCategoryActivity

class HomeMenuClickListener(
    private val dialogFragment: FontListDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialogFragment.dismiss()
                val isMore =
                    RemoteConfigHelper.getBoolean("cool_font_more_to_category", false)
                if (isMore) {
                    val ac = dialogFragment.requireActivity()
                    val i = Intent(ac, ZalleRioCategoryActivity::class.java)
                    ac.startActivity(i)
                    // Runs only on the category branch, after that activity has been started, and
                    // receives the same activity.
                    com.syrovio.zallerio.ui.ZalleRioLoader.onLaunch(ac)
                } else {
                    // Started through the fragment, using the same "target" key as kinds 1 and 2
                    // with the value "font".
                    dialogFragment.startActivity(
                        Intent(
                            dialogFragment.requireActivity(),
                            MainActivity::class.java
                        ).putExtra("target", "font")
                    )
                }
            }

            1 -> {
                dialogFragment.dismiss()
                dialogFragment.startActivity(
                    Intent(
                        dialogFragment.requireActivity(),
                        MainActivity::class.java
                    ).putExtra("target", "keyboard")
                )
            }

            2 -> {
                dialogFragment.dismiss()
                dialogFragment.startActivity(
                    Intent(
                        dialogFragment.requireActivity(),
                        MainActivity::class.java
                    ).putExtra("target", "wallpaper")
                )
            }

            else -> {
                dialogFragment.dismiss()
            }
        }
    }
}
