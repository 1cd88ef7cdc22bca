/*
 * Holds a shared main-thread scope whose failures are only printed, a duration cache, a way to
 * read the attribution source from AppsFlyer conversion data, and an AppsFlyer event logger that
 * sends no parameters.
 */
package app.analytics.events2

import android.content.Context
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.LinkedHashMap

object AttributionHelper {
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { coroutineContext, exception ->
        exception.printStackTrace()
    })
    val durationCache = LinkedHashMap<String, Any>()
    /**
     * Returns null unless is_first_launch is true. On a first launch it returns media_source for
     * Non-organic installs (null if that entry is missing) and Organic for every other status.
     */
    fun getAttributionSource(map: Map<String, Any?>?): String? {
        if (map?.get("is_first_launch") == true) {
            if (map["af_status"] == "Non-organic") {
                val mediaSource = map["media_source"]
                return mediaSource?.toString()
            }
            return "Organic"
        }
        return null
    }
    fun logEvent2(context: Context, eventName: String) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, null as Map<String,Any>?)
    }
}
