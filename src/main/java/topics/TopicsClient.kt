/*
 * Wraps a TopicsApi so topics can be fetched asynchronously, and builds one from the platform
 * TopicsManager only when the SDK extension version allows it.
 */
package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.R
import concurrent.AsyncResult
import futures.FutureAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import sdkinfo.SdkExtensionVersion
import topicsapi.TopicsApi
import topicsapi.TopicsManagerApi
import topicsapi.TopicsRequest

class TopicsClient(val mTopicsManager: TopicsApi) {

    fun fetchTopics(request: TopicsRequest): AsyncResult<*> {
        return FutureAdapter.fromDeferred(
            CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
            }
        )
    }

    companion object {
        /**
         * Returns a client backed by the platform [TopicsManager] when the extension
         * version is 4 or higher, otherwise null.
         */
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            // For example, extension version 7 on API 30 takes this branch and passes 1, version 4
            // takes the next branch and passes 0, and any lower version returns null.
            val manager: TopicsApi? = if (SDK_INT >= R
                && SdkExtensionVersion.extensionVersion() >= 5
            ) {
                context.getSystemService(TopicsManager::class.java)
                    .let { TopicsManagerApi(it, 1) }
            } else if ((if (SDK_INT >= R) SdkExtensionVersion.extensionVersion() else 0) == 4) {
                context.getSystemService(TopicsManager::class.java).let { TopicsManagerApi(it, 0) }
            } else {
                null
            }

            return manager?.let { TopicsClient(it) }
        }
    }
}
