package app.feed

import ads2.Ad2
import ads2.AdLoader

/**
 * A loaded native ad placed in a feed list, where its placeholder stood.
 */
class FeedItem(val ad: Ad2) {

    /** The ad the feed row shows. */
    val adLoader: AdLoader
        get() = ad as AdLoader

    /** Identifies the row: the ad it shows. */
    val id: Ad2
        get() = ad
}
