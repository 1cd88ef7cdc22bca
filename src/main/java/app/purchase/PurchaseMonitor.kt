package app.purchase

import app.ads.IntervalAd

/**
 * A full-screen ad the font detail dialog preloads.
 */
object PurchaseMonitor : IntervalAd("font_dialog_purchase_inter")
