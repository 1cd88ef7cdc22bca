package app.ads.list

import app.ads.IntervalAd

/**
 * A full-screen ad the paged lists load on resume.
 */
object ListPrimaryAd : IntervalAd("list_primary_inter")
