package admanager

import app.ads.GroupAd

/**
 * The embedded ad of the wallpaper set-up screen.
 */
object AdManager : GroupAd("wallpaper_setup_native")
