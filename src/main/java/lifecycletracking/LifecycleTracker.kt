package lifecycletracking

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail screens preload.
 */
object LifecycleTracker : IntervalAd("font_detail_lifecycle_inter")
