/*
 * Each test starts the app through StartApp's helpers, acts on the main screen and checks which
 * tab fragment is shown and that it lists something. shownTab finds the one visible fragment
 * tagged with a tab name. items walks that fragment's view tree and counts what it shows, so a tab
 * passes only if some visible list or card holds content. The last test skips startApp: it calls
 * host() and builds MainActivity from a target intent, then hands a second intent to the same
 * activity.
 */
package com.syrovio.wallpaper

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.preview.WallpaperPreviewDialog
import app.preview3.ThemePreviewDialog
import app.ui.binding.CardFrameBinding
import com.syrovio.view.RatioCardView
import com.syrovio.wallpaper.StartApp.Companion.host
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start and the main screen's four tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The tags under which the main screen adds its tab fragments; shownTab only looks among
     * fragments with these tags.
     */
    private val tabs = listOf("font", "keyboard", "wallpaper", "diy")

    /**
     * single throws when no tab is visible or when more than one is, so a switch that leaves the
     * old tab shown fails here.
     */
    private fun shownTab(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.single { it.tag in tabs && it.isVisible }

    /** Items the tab shows: the rows of its lists, or the DIY screen's cards. */
    private fun items(view: View): Int = when {
        // A hidden view counts nothing, and neither do its children, so a list inside a hidden
        // container adds 0.
        view.visibility != View.VISIBLE -> 0
        // A list counts its adapter's items rather than its laid-out rows, so rows scrolled off
        // the screen still count, and the list's children are not walked.
        view is RecyclerView -> view.adapter?.itemCount ?: 0
        view is RatioCardView -> 1
        // Counts add up through layouts: a shown layout holding two visible cards and a hidden
        // list gives 2.
        view is ViewGroup -> (0 until view.childCount).sumOf { items(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun startLandsOnTheKeyboardTabListingThemes() {
        val main = startApp() as MainActivity
        settle()
        val tab = shownTab(main)
        assertEquals("keyboard", tab.tag)
        assertTrue(items(tab.requireView()) > 0)
    }

    @Test
    fun eachTabListsItsItems() {
        val main = startApp() as MainActivity
        val bar = (main.binding as CardFrameBinding).innerView
        // Keyboard comes last, so after the loop the keyboard tab is the shown one, which the
        // check of its category row below depends on.
        for ((button, tag) in listOf(bar.zalleRioTV to "font", bar.wallpaperTV to "wallpaper", bar.diyFL to "diy", bar.keyboardTV to "keyboard")) {
            button.performClick()
            settle()
            val tab = shownTab(main)
            assertEquals(tag, tab.tag)
            assertTrue("$tag lists nothing", items(tab.requireView()) > 0)
        }
        // The keyboard tab's category row is named by Remote Config's kb_home_tabs.
        val row = StartApp.describe(shownTab(main).requireView()).single { it.startsWith("Tabs: ") }
        // The selected tab's label carries " [selected]", which is removed so the row compares the
        // same whichever category is selected.
        assertEquals("Tabs: Popular | Colors | Shapes | Dynamic | LED", row.replace(" [selected]", ""))
    }

    @Test
    fun aPushedThemeOrWallpaperOpensItsPreview() {
        val themed = startApp { putExtra("keyboard_key", "solid_blue") } as MainActivity
        settle()
        assertTrue(themed.supportFragmentManager.findFragmentByTag("push") is ThemePreviewDialog)
        val walled = startApp { putExtra("wallpaper_key", "photo_blue") } as MainActivity
        settle()
        assertTrue(walled.supportFragmentManager.findFragmentByTag("push") is WallpaperPreviewDialog)
    }

    @Test
    fun targetSelectsItsTab() {
        host()
        val context = RuntimeEnvironment.getApplication()
        // The activity is built straight from the target intent, so the first tab comes from
        // newIntent's target and not from the default start.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(context, "font")).setup().get()
        settle()
        assertEquals("font", shownTab(main).tag)
        // A target that names no tab opens the wallpapers.
        main.handleIntent(MainActivity.newIntent(context, "nothing"))
        settle()
        assertEquals("wallpaper", shownTab(main).tag)
    }
}
