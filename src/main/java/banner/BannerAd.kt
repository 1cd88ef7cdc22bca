package banner

import app.ads.GroupAd

/**
 * The main screen's embedded ad, also shown in the keyboard try-out screen.
 */
object BannerAd : GroupAd("main_banner")
