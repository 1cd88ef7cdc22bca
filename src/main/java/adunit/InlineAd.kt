package adunit

import app.ads.GroupAd

/**
 * The keyboard set-up dialog's embedded ad.
 */
object InlineAd : GroupAd("keyboard_setup_native")
