/*
 * Turns one argument into one of four MainActivity actions, chosen by the constructor's type code:
 * two preview dialogs, a permission request and a font-list dialog. invoke casts its argument to
 * the type that case expects, builds any fragment arguments, and shows the dialog through the
 * activity's supportFragmentManager, so it must run while that manager can accept transactions.
 */
package app.main

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import kotlin.jvm.internal.Lambda
import android.os.Bundle
import app.util.BundleUtils
import app.fonts.FontListDialog
import app.preview.WallpaperPreviewDialog
import app.preview3.ThemePreviewDialog
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.MainActivity

/**
 * Action callbacks for MainActivity; [type] selects the action.
 */
class MainActionLambda(
    val activity: MainActivity,
    val type: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * p1 must match type: Wallpaper for 0, KeyboardTheme for 1, String for 2, and the back-press callback otherwise.
     * Any other value throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        // with(activity) makes supportFragmentManager and this refer to the activity rather than
        // to this callback object.
        with(activity) {
            when (type) {
                0 -> {
                    val wallpaper = p1 as Wallpaper
                    val args = WallpaperPreviewDialog()
                    args.setArguments(
                        BundleUtils.bundleOf(
                            "wallpaper" to wallpaper
                        )
                    )
                    // Both preview cases show their dialog under the tag "push", while the
                    // font-list case uses "redeem".
                    args.show(supportFragmentManager, "push")
                }

                1 -> {
                    val theme = p1 as KeyboardTheme
                    val args = ThemePreviewDialog()
                    val bundle = Bundle()
                    // The theme goes into a plain Bundle under the key "keyboard", unlike case 0,
                    // which builds its Bundle through bundleOf.
                    bundle.putParcelable("keyboard", theme)
                    args.setArguments(bundle)
                    args.show(supportFragmentManager, "push")
                }

                2 -> {
                    // Asks for the single permission named by p1 with request code 0, so the
                    // result reaches the activity's permission callback carrying that code.
                    ActivityCompat.requestPermissions(this, arrayOf(p1 as String), 0)
                }

                else -> {
                    p1 as OnBackPressedCallback
                    val args = FontListDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("redeem", true)
                    args.setArguments(bundle)
                    args.show(supportFragmentManager, "redeem")
                }
            }
        }
    }
}
