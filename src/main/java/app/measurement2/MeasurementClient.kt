/*
 * Wraps the platform MeasurementManager in suspend functions. Each call that reaches the platform
 * hands the coroutine continuation to a CallbackAdapter, passes that adapter as the platform
 * callback, and passes an ExecutorWrapper(1) as the executor.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import callback.CallbackAdapter
import compat.Stubs
import executor.ExecutorWrapper
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * getSystemService comes from Java, so assigning its result to this non-null type makes Kotlin
     * check it, and construction throws if the service is null.
     */
    val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(request: DeletionRequest): Unit = suspendCancellableCoroutine<Unit> {
        Stubs.prepareDeletion()
        throw NullPointerException()
    }

    suspend fun getStatus(): Int = suspendCancellableCoroutine {
        // Suspends until the platform reports the measurement API status through the adapter.
        measurementManager.getMeasurementApiStatus(ExecutorWrapper(1), CallbackAdapter(it))
    }

    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) = suspendCancellableCoroutine<Unit> {
        measurementManager.registerSource(uri, inputEvent, ExecutorWrapper(1), CallbackAdapter(it))
    }

    suspend fun registerTrigger(trigger: Uri) = suspendCancellableCoroutine<Unit> {
        measurementManager.registerTrigger(trigger, ExecutorWrapper(1), CallbackAdapter(it))
    }

    suspend fun registerWebSource(request: WebSourceRequest): Unit = suspendCancellableCoroutine<Unit> {
        Stubs.prepareWebSource()
        throw NullPointerException()
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest): Unit = suspendCancellableCoroutine<Unit> {
        Stubs.prepareWebTrigger()
        throw NullPointerException()
    }
}
