/*
 * Adapts many callback interfaces onto one class. Each instance stores an integer kind and a
 * target object, and every override casts target to the type it needs and forwards the call there.
 * The constructors fix that pair from a kind alone, a stream, an explicit target and kind, a
 * measurement component or a network handler. The callbacks cover attribution results, ad request
 * extras, list and child-bound queries, crop UI updates, profile-install diagnostics, sheet
 * insets, stream encoding, HTTP responses and crash handling. Only methods matching the target the
 * instance was built with can work; the others fail on their cast.
 */
package app.analytics.events2

import accessibility.ViewCommand
import ads.AdRequestParams
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a_2
import checks.NullChecks
import com.appsflyer.AppsFlyerConversionListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.Xn
import com.google.android.gms.internal.ads.j0_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import connector.EventConnectorImpl
import crashevents.AppExceptionLogger
import crashlytics.CrashController
import crashlytics.TaskAwait
import crashlytics.UncaughtExceptionTask
import crop.CropListener
import crop.CropRectListener
import cropx.core.view.CropXView
import cropx.ui.CropXControlActivity
import encoding.DataEncoder
import encoding.EncodeOptions
import errors.HttpResponseException
import futures.FutureCalls
import http.CallFuture
import http.HttpCall
import http.HttpResponse
import http.MethodInvocation
import http.ResponseCallback
import imageload.FragmentNode
import imageload.RequestFragment
import kotlinx.coroutines.CancellableContinuation
import measurement.ErrorEventListener
import measurement.EventLogger
import measurement.MeasurementComponent
import measurement.NetworkCallback
import measurement.NetworkResponseHandler
import profile.InstallDiagnostics
import recycler.AdapterHost
import recycler.ChildBoundsCallback
import recycler.ItemLayoutParams
import recycler.ListChangeCallback
import settings.SettingsSource
import sheet.InsetsCallback
import sheet.SheetDialog
import ui.ViewCallback
import viewcompat.LayoutDirections
import viewcompat.ViewOffsets
import viewcompat.WindowInsetsListener
import viewcompat.WindowInsetsState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Single callback object whose behaviour and [target] type depend on [kind].
 */
class MultiAdapter : AppsFlyerConversionListener, ViewCallback, DataEncoder, ErrorEventListener, NetworkCallback,
    CropRectListener, AppExceptionLogger, InstallDiagnostics, CropListener, ListChangeCallback, ChildBoundsCallback,
    FragmentNode, ViewCommand, WindowInsetsListener, ResponseCallback {

    /**
     * Selects behaviour where a method branches on it: 17 in toString, and 20 in onResponse and
     * onFailure. Kinds 3, 5, 7 and 11 are fixed by the constructors below.
     */
    val kind: Int
    /**
     * Never reassigned. An override called on an instance whose target has a different type throws
     * ClassCastException at its cast.
     */
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 gets fresh AdRequestParams seeded with one test device id, which saveAdBundle
        // may later remove. Every other kind gets a new j0_2 built with 1.
        when (kind) {
            11 -> {
                val params = AdRequestParams()
                target = params
                params.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            else -> target = j0_2(1)
        }
    }

    constructor(stream: InputStream) {
        kind = 3
        target = stream
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(component: MeasurementComponent) {
        kind = 5
        NullChecks.checkNotNull(component)
        target = component
    }

    /**
     * Stores only the handler, as kind 7; name is not kept.
     */
    constructor(handler: NetworkResponseHandler, name: String?) {
        kind = 7
        target = handler
    }

    override fun toString(): String = when (kind) {
        // Kind 17 appends the target RequestFragment inside {fragment=...}; other kinds keep the
        // default text.
        17 -> super.toString().plus("{fragment=".plus(target as RequestFragment).plus("}"))
        else -> super.toString()
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun logAdEvent(bundle: Bundle) {
        (target as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * This and the other list-change callbacks forward their arguments unchanged to the target
     * host's observers.
     */
    override fun onSizeChanged(w: Int, h: Int) {
        (target as AdapterHost).observers.sizeChanged(w, h)
    }

    /**
     * Only a null or empty first argument is accepted; a non-empty one throws before anything is
     * logged. b is unused.
     */
    override fun logErrorEvent(a: String?, b: String?, bundle: Bundle) {
        val logger = target as EventLogger
        if (!TextUtils.isEmpty(a)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    // Copies the input stream into the file using a pooled buffer
    override fun encode(inputStream: Any, file: File, g: EncodeOptions): Boolean {
        val stream = inputStream as InputStream
        val e = target as Xn
        // Takes a 65536-byte array from the target's d, and every exit path hands it back through
        // h after closing the stream.
        val bArr = e.d(65536, ByteArray::class.java) as ByteArray
        var outputStream: OutputStream? = null
        var success = false
        try {
            try {
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = stream.read(bArr)
                    if (read == -1) break
                    outputStream.write(bArr, 0, read)
                }
                outputStream.close()
                // success is set only after the loop and the close finish. An IOException anywhere
                // leaves the result false and is logged at debug level rather than thrown.
                success = true
            } catch (e2: IOException) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2)
                }
            }
        } catch (th: Throwable) {
            // Non-IO failures close the file quietly and return the buffer before rethrowing.
            if (outputStream != null) {
                try { outputStream.close() } catch (unused2: IOException) {}
            }
            e.h(bArr)
            throw th
        }
        // The stream is closed here after success as well, and any IOException from this close is
        // ignored.
        if (outputStream != null) {
            try { outputStream.close() } catch (unused: IOException) {}
        }
        e.h(bArr)
        return success
    }

    override fun dismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        // Leaves the view untouched and reports false when the behaviour's v check rejects it.
        if (!behavior.v(view)) {
            return false
        }
        val isRtl = LayoutDirections.of(view) == 1
        val swipeDirection = behavior.d
        // Direction 0 under right-to-left, or direction 1 under left-to-right, shifts the view by
        // minus its width; otherwise it shifts by plus its width. For example, width 300 with
        // direction 0 left-to-right moves it by +300.
        ViewOffsets.offsetHorizontally(
            view,
            if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.getWidth() else view.getWidth()
        )
        view.setAlpha(0.0f)
        return true
    }

    override fun onRangeChanged(positionStart: Int, itemCount: Int) {
        (target as AdapterHost).observers.rangeChanged(positionStart, itemCount)
    }

    override fun setCropRect(cropRect: RectF) {
        (target as CropXView).cropOverlay.setCropRect(cropRect)
    }

    override fun onInstallResult(resultCode: Int, throwable: Serializable?) {
        // Codes 9 and above 11 map to an empty message but are still logged and forwarded.
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors with the throwable, which must be a Throwable
        // or null for the cast.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, throwable as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onRangeMoved(fromPosition: Int, toPosition: Int) {
        (target as AdapterHost).observers.rangeMoved(fromPosition, toPosition)
    }

    override fun onRangeInserted(positionStart: Int, itemCount: Int) {
        (target as AdapterHost).observers.rangeInserted(positionStart, itemCount)
    }

    override fun getRemainingSpace(): Int {
        val e = target as a_2
        return e.o - e.G()
    }

    fun onToggle(i: Int, checked: Boolean) {
        val e = target as j0_2
        if (checked) e.a(i)
    }

    override fun onApplyWindowInsets(view: View, d0: WindowInsetsState): WindowInsetsState {
        val dialog = target as SheetDialog
        val previous = dialog.insetsCallback
        // The previous insets callback is unregistered first, so repeated inset passes leave only
        // the newest one on the behaviour's W list.
        if (previous != null) {
            dialog.behavior.W.remove(previous)
        }
        val callback = InsetsCallback(dialog.sheetView, d0)
        dialog.insetsCallback = callback
        callback.attachWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val insetsCallback = dialog.insetsCallback
        val callbacks = behavior.W
        // Prevents adding the same callback twice. The insets are returned unchanged.
        if (!callbacks.contains(insetsCallback)) {
            callbacks.add(insetsCallback)
        }
        return d0
    }

    /**
     * Every failure is forwarded with true as the first flag; str and map are dropped.
     */
    override fun onNetworkFailure(str: String?, status: Int, th: IOException?, bArr: ByteArray?, map: Map<*, *>?) {
        (target as NetworkResponseHandler).handleResponse(true, status, th, bArr)
    }

    override fun getTopOffset(view: View): Int {
        val marginLayoutParams = view.layoutParams as ItemLayoutParams
        // Subtracts the top margin so the reported top includes the margin. For example, D of 100
        // and a margin of 8 give 92.
        return a_2.D(view) - marginLayoutParams.topMargin
    }

    override fun onResponse(c: HttpCall, l: HttpResponse) {
        when (kind) {
            // Kind 20 completes a CallFuture with the body on a successful status, passing the
            // body even when null. Any other status fails the future with HttpResponseException.
            20 -> if (l.raw.isSuccessful()) {
                FutureCalls.complete(target as CallFuture, l.body)
            } else {
                FutureCalls.failCall(target as CallFuture, HttpResponseException(l))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Any?>
                if (l.raw.isSuccessful()) {
                    val body = l.body
                    if (body != null) {
                        continuation.resume(body)
                        return
                    }
                    // A successful response with no body resumes with KotlinNullPointerException
                    // naming the declaring class and method from the request's MethodInvocation
                    // tag. The !! throws if that tag is absent.
                    val invocation = MethodInvocation::class.java.cast(c.request().tags[MethodInvocation::class.java])!!
                    val method = invocation.method
                    val cls = method.declaringClass
                    val str = "Response from " + cls.name + "." + method.name +
                        " was null but response body type was declared as non-null"
                    continuation.resumeWithException(KotlinNullPointerException(str))
                } else {
                    // Non-success statuses resume the continuation with HttpResponseException.
                    continuation.resumeWithException(HttpResponseException(l))
                }
            }
        }
    }

    override fun onFailure(c: HttpCall, th: Throwable) {
        when (kind) {
            // For kind 20 the same target must also be a CompletableFuture, since failures go
            // through failFuture.
            20 -> FutureCalls.failFuture(target as CompletableFuture<*>, th)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Any?>).resumeWithException(th)
            }
        }
    }

    override fun onConversionDataSuccess(p0: MutableMap<String, Any?>?) {
        // source is non-null only on a first launch, so later conversion callbacks do not reach
        // the target function.
        val source = AttributionHelper.getAttributionSource(p0)
        if (source != null) {
            @Suppress("UNCHECKED_CAST")
            val lambda = target as Function1<String, Any?>
            lambda.invoke(source)
        }
    }

    /**
     * Conversion failures are ignored.
     */
    override fun onConversionDataFail(p0: String?) {}

    override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
        // Uses the same first-launch filter and target function as onConversionDataSuccess.
        val source = AttributionHelper.getAttributionSource(p0)
        if (source != null) {
            @Suppress("UNCHECKED_CAST")
            val lambda = target as Function1<String, Any?>
            lambda.invoke(source)
        }
    }

    /**
     * Attribution failures are ignored as well.
     */
    override fun onAttributionFailure(p0: String?) {}

    fun saveAdBundle(bundle: Bundle) {
        val e = target as AdRequestParams
        // Stores the bundle under the AdMobAdapter class name in the network extras, replacing any
        // earlier bundle under that key.
        e.networkExtras.putBundle(AdMobAdapter::class.java.name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java &&
            bundle.getBoolean("_emulatorLiveAds")) {
            e.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    fun showAngle(angle: Float) {
        val ctrl = target as CropXControlActivity
        val label: TextView = ctrl.getControlBinding().angleLabel
        // Formats to one decimal place using the default locale; for example, 12.34 becomes 12.3°.
        label.text = String.format("%.1f°", angle)
    }

    fun setProgressText(progress: Float) {
        val ctrl = target as CropXControlActivity
        val binding = ctrl.getControlBinding()
        // Multiplies by 100 and truncates toward zero; for example, 0.456 gives 45%.
        binding.progressLabel.text = ((progress * 100).toInt()).toString() + "%"
    }

    override fun getChildView(i: Int): View? {
        return (target as a_2).v(i)
    }

    override fun getChildCount(): Int {
        return (target as a_2).J()
    }

    fun removeItemAt(i: Int) {
        val e = target as RecyclerView
        val v: View? = e.getChildAt(i)
        // When a child exists at i, it is passed to the target's r and its animation is cleared
        // before removal. removeViewAt runs in either case.
        if (v != null) {
            e.r(v)
            v.clearAnimation()
        }
        e.removeViewAt(i)
    }

    override fun getBottomOffset(view: View): Int {
        val marginLayoutParams = view.layoutParams as ItemLayoutParams
        // Adds the bottom margin; for example, z of 200 and a margin of 8 give 208.
        return a_2.z(view) + marginLayoutParams.bottomMargin
    }

    fun handleUncaughtException(settings: SettingsSource, thread: Thread, th: Throwable) {
        val e = target as CrashController
        // Locking the controller serialises uncaught exceptions from different threads, so each
        // one's task is awaited in turn.
        synchronized(e) {
            val message = "Handling uncaught exception \"" + th + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG; the message string is built even when debug logging is off.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The task receives the controller, the current time, the throwable, the thread and
            // the settings, and this thread blocks until the task finishes.
            val task = e.worker.submitTask(UncaughtExceptionTask(e, currentTimeMillis, th, thread, settings))
            try {
                // A timeout and any other exception are both logged and swallowed, so the method
                // returns normally.
                TaskAwait.await(task)
            } catch (e2: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e3: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e3)
            }
        }
    }
}
