package app.ads

import android.app.Activity
import android.view.ViewGroup

import valrovia.ValroViaRegistry

abstract class GroupAd(oid: String) : AdComponent(oid) {

    /**
     * This does nothing when the group already has children, so a filled group never gets a second
     * ad.
     */
    fun loadIntoGroup(activity: Activity, viewGroup: ViewGroup, noAnim: Boolean) {
        if (viewGroup.childCount <= 0) {
            ValroViaRegistry.showOrLoadEmbedded(
                activity,
                viewGroup,
                oid as String,
                null,
                noAnim
            )
        }
    }

    companion object {
        /** Loads [ad] into [viewGroup]; see the member [loadIntoGroup]. */
        @JvmStatic
        fun loadIntoGroup(ad: GroupAd, activity: Activity, viewGroup: ViewGroup, noAnim: Boolean) {
            ad.loadIntoGroup(activity, viewGroup, noAnim)
        }

        /** Loads [ad] into [viewGroup] only while the group is empty, so a shown ad is not reloaded. */
        @JvmStatic
        fun loadInlineAdWithRateLimit(ad: GroupAd, activity: Activity, viewGroup: ViewGroup, noAnim: Boolean) {
            ad.loadIntoGroup(activity, viewGroup, noAnim)
        }
    }
}
