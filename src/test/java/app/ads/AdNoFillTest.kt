/*
 * Checks under Robolectric that loading an AdMob interstitial with a test unit reports "No fill"
 * through onAdFailedToLoad. The report must come later, from the main looper, and the activity
 * must stay open with no ad loaded.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import ads2.Ad2
import app.ads.loader.TypedAdLoader
import app.ads3.AdEventListener
import com.syrovio.adhub.config.AdUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdNoFillTest {

    @Test
    fun interstitialLoadReportsNoFillAndTheCallerGoesOn() {
        // Each failure is stored as source and message together, so the assertion can match the
        // whole prefix.
        val failures = mutableListOf<String>()
        val loaded = mutableListOf<Ad2>()
        val listener = object : AdEventListener {
            override fun onConsentUpdate(ad2: Ad2) { loaded += ad2 }
            override fun onAdLoaded(adSource: String, adUnit: AdUnit) {}
            override fun onAdFailedToLoad(adSource: String, adUnit: AdUnit, error: String) { failures += "$adSource $error" }
            override fun onAdImpression(adSource: String, adUnit: AdUnit, revenue: String) {}
            override fun onAdShown(adSource: String, adUnit: AdUnit) {}
            override fun onAdRewarded(adSource: String, adUnit: AdUnit) {}
            override fun onAdDismissed(adSource: String, adUnit: AdUnit) {}
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val unit = AdUnit("AdMob", 0, 0, "test-interstitial-unit", false)

        TypedAdLoader("test_inter", unit, listener, 2).show(activity)
        // Nothing may be reported synchronously: before the looper runs, the failure list must
        // still be empty.
        assertTrue(failures.isEmpty())
        // Runs the queued main-looper work, which delivers the load result to the listener.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, failures.size)
        // The failure text is passed as the assertion message, so a mismatch shows what was
        // actually reported.
        assertTrue(failures[0], failures[0].startsWith("test_inter code: 3, message: No fill."))
        // onConsentUpdate is the loaded-ad callback, so an empty list means no ad was loaded.
        assertTrue(loaded.isEmpty())
        // A no-fill must leave the activity open.
        assertFalse(activity.isFinishing)
    }
}
