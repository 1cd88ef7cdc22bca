package adconsent

import app.ads.GroupAd

/**
 * The keyboard detail slides' embedded ad.
 */
object TextWatcherAdapter : GroupAd("keyboard_slide_native")
