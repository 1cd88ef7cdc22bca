package app.ads.extra

import app.ads.IntervalAd

/**
 * A full-screen ad the paged lists load on resume.
 */
object ListSecondaryAd : IntervalAd("list_secondary_inter")
