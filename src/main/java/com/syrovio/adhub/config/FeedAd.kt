package com.syrovio.adhub.config

import app.ads.GroupAd

/**
 * An embedded ad unit placed in a feed list.
 */
class FeedAd(oid: String) : GroupAd(oid)
