package loaders

import app.ads.GroupAd

/**
 * The embedded ad of the font detail screens.
 */
object EmoticonLoader : GroupAd("font_detail_native")
