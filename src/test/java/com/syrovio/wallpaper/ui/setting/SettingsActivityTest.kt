package com.syrovio.wallpaper.ui.setting

import android.widget.TextView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.ui.rate.RateUsActivity
import org.junit.Assert.assertEquals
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
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RateUsActivity::class.java.name, started.component?.className)
    }
}
