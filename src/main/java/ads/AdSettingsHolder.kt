package ads

import app.ads.IntervalAd

/**
 * The full-screen ad that unlocks a hashtag on its detail screen.
 */
object AdSettingsHolder : IntervalAd("hashtag_detail_unlock_inter")
