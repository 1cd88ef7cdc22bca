package result

import app.ads.GroupAd

/**
 * The hashtag detail screen's embedded ad.
 */
object ResultAdLoader : GroupAd("hashtag_detail_native")
