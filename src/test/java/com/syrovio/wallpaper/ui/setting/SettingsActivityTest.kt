/*
 * Robolectric tests of the settings screen. The first builds SettingsActivity on its own, checks
 * the two row labels, and checks that tapping Rate us starts RateUsActivity. The second reaches
 * settings from MainActivity's card image and starts RateUsActivity from the intent settings
 * fired. It then recreates that activity and checks that exactly one fragment tagged "rate" is
 * left, and that tapping its image finishes the activity.
 */
package com.syrovio.wallpaper.ui.setting

import android.widget.TextView
import app.rate.RateDialogFragment
import app.ui.binding.CardFrameBinding
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.StartApp.Companion.next
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.rate.RateUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun listsItsRowsAndOpensRateUs() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("Rate us", activity.findViewById<TextView>(R.id.settingsRateUs).text.toString())
        assertEquals("Share", activity.findViewById<TextView>(R.id.settingsShare).text.toString())

        activity.findViewById<TextView>(R.id.settingsRateUs).performClick()
        // nextStartedActivity takes the intent the click recorded on the shadow. Robolectric does
        // not launch it, so the test only checks its component class name.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RateUsActivity::class.java.name, started.component?.className)
    }

    @Test
    fun afterARotationTheRateDialogShowsOnceAndClosingItLeavesRateUs() {
        val main = startApp() as MainActivity
        (main.binding as CardFrameBinding).imageView.performClick()
        val settings = next(main)
        settings.findViewById<TextView>(R.id.settingsRateUs).performClick()
        // Building from the recorded intent gives RateUsActivity whatever extras settings put on
        // it.
        val rate = Robolectric.buildActivity(RateUsActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        // recreate destroys and rebuilds the activity. If the dialog were added again on each
        // create, the count below would be 2 instead of 1.
        rate.recreate()
        settle(1)
        // rate.get() is read after recreate because the controller then holds the new instance.
        val dialogs = rate.get().supportFragmentManager.fragments.filter { it.tag == "rate" }
        assertEquals(1, dialogs.size)
        (dialogs.single() as RateDialogFragment).binding!!.imageView.performClick()
        settle(1)
        assertTrue(rate.get().isFinishing)
    }
}
