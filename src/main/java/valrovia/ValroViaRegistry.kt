/*
 * Keeps every AdSession in one list and routes show requests to the session matching an oid.
 * tryShow goes through canShow. showOrLoadEmbedded asks for a view and, when waitForLoad is set
 * and no view results, falls back to tryShow with a TaggedCallback.
 */
package valrovia

import android.app.Activity
import android.view.ViewGroup
import ads2.AdLoader
import androidx.lifecycle.Y_2
import app.ads3.AdDismissListener
import app.ads3.AdStateListener
import app.startup.TaggedCallback
import java.lang.ref.WeakReference

object ValroViaRegistry {
    val scenes = ArrayList<AdSession>()

    /**
     * The first session with a matching oid wins; later duplicates are never returned.
     */
    fun findScene(oid: String): AdSession? {
        var selected: AdSession? = null
        for (it in scenes) {
            if (oid == it.oid) {
                selected = it; break
            }
        }
        return selected
    }

    fun tryShow(activity: Activity, oid: String, listener: AdStateListener?): Boolean {
        val scene = findScene(oid)
        if (scene == null) {
            listener?.onAdEvent(oid, "no config")
            return false
        }
        // A loaded session sends onAdClosed and returns false without showing.
        if (scene.isLoaded()) {
            listener?.onAdClosed(oid); return false
        }
        if (listener != null) scene.addListener(AdDismissListener(scene, listener, false))
        return scene.canShow(activity)
    }

    fun showOrLoadEmbedded(
        activity: Activity, viewGroup: ViewGroup,
        oid: String, listener: AdStateListener?,
        waitForLoad: Boolean
    ): AdLoader? {
        val scene = findScene(oid)
        if (scene == null) {
            listener?.onAdError(oid, "no config"); return null
        }
        // waitForLoad skips the cache check; otherwise one unexpired cached ad is needed.
        if (waitForLoad || scene.isSupported(null)) {
            if (listener != null) scene.addListener(AdDismissListener(scene, listener, true))
            val viewAd = scene.createView(activity, viewGroup)
            // If the Activity recovered through the WeakReference in wref is still alive, tryShow
            // runs with a TaggedCallback tagged 5; the null view is still returned.
            if (viewAd == null && waitForLoad) {
                val wref = Y_2(oid, activity, viewGroup, listener)
                val act = (wref.e as WeakReference<*>).get() as Activity?
                if (act != null) tryShow(act, oid, TaggedCallback(wref, 5))
            }
            return viewAd
        } else listener?.onAdError(oid, "no cache")
        return null
    }
}
