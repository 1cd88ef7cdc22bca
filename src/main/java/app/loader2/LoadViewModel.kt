/*
 * Base view model that tracks load requests by requestCode and publishes the head of the queue
 * through resultLiveData. requestLoad posts an AdLoadTask to the activity's main thread. When
 * loading finishes, onLoaded builds a FeedItem from the scene's loader, passes it to the subclass
 * through deliverResult and moves the queue on.
 */
package app.loader2

import valrovia.ValroViaRegistry
import ads2.Ad2
import ads2.AdLoader
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.core.os.ExecutorCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.preview2.AdPlaceholderViewModel
import app.feed.FeedItem
import java.util.LinkedList
import java.util.concurrent.Executor

abstract class LoadViewModel(app: Application) : AndroidViewModel(app) {

    val resultLiveData = MutableLiveData<Int?>()
    /**
     * Request codes waiting for delivery; its head is what resultLiveData shows.
     */
    val pendingQueue = LinkedList<Int>()

    val resultData = resultLiveData

    fun requestLoad(activity: Activity, requestCode: Int) {
        val oid = currentOid()
        // A null or empty identifier means there is nothing to load.
        if (oid.isNullOrEmpty()) return

        // API 28 and up use the platform main executor, and older versions wrap a main-looper
        // Handler, so the task runs on the UI thread either way.
        val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
            ContextCompat.getMainExecutor(activity)
        } else {
            val handler = Handler(activity.mainLooper)
            ExecutorCompat.create(handler)
        }

        executor.execute(AdLoadTask(activity, oid, this as AdPlaceholderViewModel, requestCode))
    }

    abstract fun currentOid(): String?
    abstract fun deliverResult(requestCode: Int, item: FeedItem)

    fun onLoaded(requestCode: Int, oid: String) {
        // A request code not in the queue is not delivered; the observed value is reset to the
        // current head, or to null if the queue is empty.
        if (!pendingQueue.contains(requestCode)) {
            resultLiveData.value = pendingQueue.peek()
            return
        }

        val scene = ValroViaRegistry.findScene(oid)
        val loaded: AdLoader? = scene?.createLoader() as? AdLoader
        val ad = loaded as? Ad2
        // If no Ad2 can be built, the request stays queued and the live data is left unchanged.
        if (ad == null) return

        deliverResult(requestCode, FeedItem(ad))
        // The request is removed only after delivery: queue [3, 5] with requestCode 3 leaves [5]
        // and publishes 5.
        pendingQueue.remove(requestCode)
        resultLiveData.value = pendingQueue.peek()
    }
}
