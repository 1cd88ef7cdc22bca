package adunits

import app.ads.GroupAd

/**
 * An embedded ad the font maker loads on resume.
 */
class GroupBanner(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = GroupBanner("font_maker_group_native")
    }
}
