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
}
