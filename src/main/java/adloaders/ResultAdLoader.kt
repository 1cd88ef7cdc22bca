package adloaders

import app.ads.GroupAd

/**
 * The embedded ad of the emoticon detail screens.
 */
object ResultAdLoader : GroupAd("emoticon_detail_native")
