/*
 * Handles list taps for ThemeListFragment: type 0 opens a keyboard theme in the detail screen or,
 * for the DIY kind, in the editor, and any other type opens a wallpaper's detail screen; each
 * branch then logs the click with its integer argument.
 */
package app.keyboard.themelist

import app.analytics.logEventWithParams
import app.analytics.events2.ThemeListEvent
import app.keyboard.diy.DiyThemeLauncher
import app.wallpaper.detail.WallpaperDetailLauncher
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import app.navigation.KeyboardDetailLauncher
import keyboard.maker.ui.KeyboardEditorBaseActivity
import kotlin.jvm.internal.Lambda

/**
 * type picks the branch: the fragment registers 0 for item clicks and 1 for header clicks.
 */
class SelectionHandler(val type: Int, val owner: ThemeListFragment) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?) {
        when (type) {
            0 -> {
                val theme = o1 as KeyboardTheme
                // o2 carries an integer passed to the click event; any Number subtype is accepted.
                val intValue = (o2 as Number).toInt()
                // Kind 103 is the DIY list: its themes open in the editor instead of the detail screen
                if (owner.getViewModel().kind != 103) {
                    val i = KeyboardDetailActivity.DEFAULT_VALUE
                    val activity = owner.requireActivity()
                    KeyboardDetailLauncher.open(activity, theme)
                    com.bumptech.glide.c_2.logThemeItemClick(owner.getViewModel().kind, theme, intValue)
                } else {
                    val i = KeyboardEditorBaseActivity.DEFAULT_VALUE
                    val activity = owner.requireActivity()
                    DiyThemeLauncher.open(activity, theme)
                    val kind = owner.getViewModel().kind
                    logEventWithParams("kb_diy_click", ThemeListEvent(kind, theme, intValue, 0))
                }
                return Unit
            }
            else -> {
                val wallpaper = o1 as Wallpaper
                val intValue = (o2 as Number).toInt()
                val i = WallpaperDetailActivity.INITIAL_VALUE
                val activity = owner.requireActivity()
                WallpaperDetailLauncher.openWallpaperDetail(activity, wallpaper)
                com.bumptech.glide.c_2.logWallpaperItemClick(owner.getViewModel().codeBase, intValue, wallpaper)
                return Unit
            }
        }
    }
}
