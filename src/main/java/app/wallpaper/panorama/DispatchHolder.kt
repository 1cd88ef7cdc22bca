/*
 * Adapts one stored object to many callback interfaces: each method casts `value` to the type its
 * role expects and forwards the call to it. Those roles are an ad scene, a RecyclerView, a parser
 * pool, a perf session, a billing activity, a layout manager, a wallpaper service or a crop
 * activity. Among the methods, only `onLoaded` and `onError` read `type`; all others assume
 * `value` already holds the matching object and throw `ClassCastException` otherwise. The ad
 * callbacks share `removeAdUnit`, which moves the scene on to the next ad-unit group once nothing
 * is pending. `registerHandler` replaces `value`, so `onEvent` sees whatever handler was stored
 * last.
 */
package app.wallpaper.panorama

import adload.AdLoadListener
import ads2.Ad2
import ads2.AdExpiryCheck
import valrovia.PriorityValroVia
import analytics.EventReceiver
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.a_2
import app.ads3.AdEventListener
import app.io.CallAdapter
import app.io.CallFuture
import app.io.HttpCall
import app.measurement.MeasurementNetwork
import app.measurement.NetworkCallback
import app.profile.CompatCallbacks
import app.timing.ClockSource
import app.timing.TimingConstants
import breadcrumb.BreadcrumbSource
import cache.KeyUpdater
import callback.CallbackHandler
import com.android.billingclient.api.ProxyBillingActivity
import com.syrovio.adhub.config.AdUnit
import com.syrovio.wallpaper.panorama.PanoramaWallpaperService
import com.google.android.gms.internal.ads.Gu
import com.google.android.gms.tasks.Task
import core.Logger
import crashlytics.BreadcrumbHandler
import crashlytics.WriteLogTask
import cropx.ui.CropXActivity
import gif.HeaderParser
import image.ImageLoadListener
import inject.Provider
import layout.ItemHolderInfo
import listener.IndexListener
import media.AudioEventTask
import media.AudioRenderer
import org.json.JSONException
import org.json.JSONObject
import perf.PerfSession
import recycler.BoundsCheckCallback
import recycler.ItemLayoutParams
import recycler.ListItemAnimator
import app.recycler.ViewHolderBase
import scheduling.ConfigValue
import scheduling.Flag
import scheduling.SchedulerConfig
import settings.Settings
import settings.SettingsJsonTransform
import shared.SharedHandler
import tasks.TaskContinuation
import transport.Priority
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable

/**
 * `value` is mutable because `registerHandler` overwrites it. The secondary constructors only
 * choose its starting object and the `type` code.
 */
open class DispatchHolder(
    @JvmField var value: Any?,
    @JvmField val type: Int,
) : ImageLoadListener,
    Provider,
    IndexListener,
    NetworkCallback,
    androidx.activity.result.b_2<Any?>,
    KeyUpdater,
    BreadcrumbSource,
    EventReceiver,
    AdLoadListener,
    TaskContinuation,
    AdEventListener,
    BoundsCheckCallback,
    Gu,
    CallAdapter {
    companion object {
        @JvmStatic
        fun buildEventJson(
            b: Bundle,
            eventName: String?,
        ): String {
            val root = JSONObject()
            val paramsBuilder = JSONObject()
            for (key in b.keySet()) {
                paramsBuilder.put(key, b[key])
            }
            root.put("name", eventName)
            root.put("parameters", paramsBuilder)
            return root.toString()
        }
    }

    // Some roles start with a prepared value: an 8-byte buffer (7), an empty pool (13)
    // or the default time provider.
    constructor(type: Int) :
        this(
            value =
                when (type) {
                    // Eight bytes hold exactly one `Long`, which is all `update` writes into this
                    // buffer.
                    7 -> ByteBuffer.allocate(8)
                    // Starts as an empty pool; `release` later offers recycled parsers into it.
                    13 -> ArrayDeque<Any>(0)
                    else -> TimingConstants.DEFAULT_TIME_PROVIDER
                },
            type =
                type,
        )

    /**
     * The Boolean only selects this overload. With `value` null, `onEvent` does nothing until
     * `registerHandler` stores a handler.
     */
    constructor(type: Int, unused: Boolean) : this(null, type)

    /**
     * `tag` is ignored, and the type code is fixed at 10.
     */
    constructor(scene: PriorityValroVia, tag: String) : this(scene, 10)

    /**
     * Removes only the first matching entry from `pending`; a unit that is not present changes
     * nothing. While other units are still pending, `groupIndex` is left as it is.
     */
    fun removeAdUnit(unit: AdUnit) {
        val scene = value as PriorityValroVia
        val idx = scene.pending.indexOf(unit)
        if (idx != -1) {
            scene.pending.removeAt(idx)
        }
        if (!scene.hasPendingFrom(null)) {
            val activity = scene.getActivity()
            if (activity != null) {
                val list = scene.queue.payload
                // Drops every queued ad that `AdExpiryCheck` matches, so only the remaining ads
                // count against capacity.
                list.removeAll(AdExpiryCheck)
                val shouldFetch = list.size < scene.capacity
                // For example, with three groups and `groupIndex` 0 or 1 there is another group.
                // At index 2 there is not, so the code falls through to the reset below.
                val hasMore = scene.groupIndex < scene.adUnitGroups.size - 1
                if (shouldFetch && hasMore) {
                    scene.groupIndex++
                    scene.canShow(activity)
                    return
                }
            }
            // Reached when there is no activity, when the queue is already at capacity, or when
            // the last group was in use; the next cycle then starts from the first group.
            scene.groupIndex = 0
        }
    }

    /**
     * Only `settings_version` 3 gets `CompatCallbacks(20)`; any other version logs and falls back
     * to `SharedHandler(19)`. A missing version key makes `getInt` throw `JSONException`. `value`
     * must be a `SharedHandler`, because it is passed to `buildFromJson`.
     */
    fun parseSettings(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsJsonTransform =
            if (version != 3) {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.", null)
                SharedHandler(19)
            } else {
                CompatCallbacks(20)
            }
        return transform.buildFromJson(this.value as SharedHandler, json)
    }

    /**
     * A holder whose left or top differs between `prev` and `post` is handed to `animateMove`,
     * whose Boolean tells whether work was queued. A holder with no `prev`, or with unchanged
     * coordinates, is reset, made fully transparent and queued as a pending addition, which always
     * counts as pending. Only pending work triggers the follow-up call on the RecyclerView.
     */
    fun animateAppearance(
        holder: ViewHolderBase,
        prev: ItemHolderInfo?,
        post: ItemHolderInfo,
    ) {
        val rv = value as RecyclerView
        holder.setIsRecyclable(false)
        val anim = (rv.l0 as ListItemAnimator)
        val pending =
            if (prev != null && (prev.left != post.left || prev.top != post.top)) {
                anim.animateMove(
                    holder,
                    prev.left,
                    prev.top,
                    post.left,
                    post.top,
                )
            } else {
                anim.resetAnimation(holder)
                holder.itemView.alpha = 0f
                anim.pendingAdditions.add(holder)
                true
            }
        if (pending) {
            rv.X()
        }
    }

    /**
     * A null `post` means the destination is the view's current position. A removed holder, or one
     * whose start and end coordinates match, is queued as a pending removal. Otherwise it is
     * moved. For example, `prev` (0,0) with the view now at (0,100) lays the view out at (0,100)
     * and animates the move from (0,0).
     */
    fun animatePersistence(
        holder: ViewHolderBase,
        prev: ItemHolderInfo,
        post: ItemHolderInfo?,
    ) {
        val rv = value as RecyclerView
        rv.i.l(holder)
        rv.h(holder)
        holder.setIsRecyclable(false)
        val anim = (rv.l0 as ListItemAnimator)
        val fromLeft = prev.left
        val fromTop = prev.top
        val view = holder.itemView
        val toLeft = post?.left ?: view.left
        val toTop = post?.top ?: view.top
        val pending =
            if (holder.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
                anim.resetAnimation(holder)
                anim.pendingRemovals.add(holder)
                true
            } else {
                // Places the view at its final bounds, keeping its width and height, before the
                // move is animated from the old coordinates.
                view.layout(toLeft, toTop, toLeft + view.width, toTop + view.height)
                anim.animateMove(
                    holder,
                    fromLeft,
                    fromTop,
                    toLeft,
                    toTop,
                )
            }
        if (pending) {
            rv.X()
        }
    }

    @Synchronized
    fun release(jobInfo: HeaderParser) {
        jobInfo.data = null
        jobInfo.header = null
        (value as ArrayDeque<HeaderParser>).offer(jobInfo)
    }

    /**
     * `removeAdUnit` runs first, so the group may already have advanced. Only when the scene is
     * not `ready2` and nothing is pending does it report: `notifyClosed` if `isSupported(null)`
     * holds, otherwise `notifyFailed` with the error message.
     */
    override fun onAdFailedToLoad(
        oid: String,
        adUnit: AdUnit,
        errorMsg: String,
    ) {
        removeAdUnit(adUnit)
        val scene = value as PriorityValroVia
        if (!scene.ready2 && !scene.hasPendingFrom(null)) {
            if (scene.isSupported(null)) {
                scene.notifyClosed()
                return
            }
            scene.notifyFailed(errorMsg)
        }
    }

    /**
     * Records a success using the measured duration and the wall-clock time since `startTimeMs`.
     * For example, a start at 1000 read at 1250 gives 250.
     */
    override fun b(
        durationMs: Int,
        startTimeMs: Long,
    ) {
        (value as PerfSession).tracker.recordSuccess(durationMs, System.currentTimeMillis() - startTimeMs)
    }

    /**
     * Overwrites whatever object the constructor stored. A null handler turns `onEvent` into a
     * no-op. Level 3 is `Log.DEBUG`, so the message appears only when debug logging is enabled for
     * the tag.
     */
    override fun registerHandler(handler: BreadcrumbHandler?) {
        this.value = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onIndexSelected(index: Int) {
    }

    override fun onResult(
        name: String,
        code: Int,
        error: IOException?,
        response: ByteArray?,
        headers: Map<*, *>?,
    ) {
        (value as MeasurementNetwork).handleResult(name, code, error, response, headers)
    }

    override fun onAdShowFailed(
        oid: String,
        adUnit: AdUnit,
        errorMsg: String,
    ) {
        (value as PriorityValroVia).notifyError(errorMsg)
    }

    override fun onAdClicked(
        oid: String,
        adUnit: AdUnit,
    ) {
        (value as PriorityValroVia).notifyClicked()
    }

    override fun onAdDismissed(
        oid: String,
        adUnit: AdUnit,
    ) {
        val scene = value as PriorityValroVia
        scene.notifyReset()
        PriorityValroVia.onAdLoaded(scene, adUnit)
    }

    /**
     * Differs from `onAdDismissed` only in the notification sent before the unit is passed to
     * `PriorityValroVia.onAdLoaded`.
     */
    override fun onAdShown(
        oid: String,
        adUnit: AdUnit,
    ) {
        val scene = value as PriorityValroVia
        scene.notifyStarted()
        PriorityValroVia.onAdLoaded(scene, adUnit)
    }

    override fun onAdImpression(
        oid: String,
        adUnit: AdUnit,
    ) {
    }

    /**
     * `value` must be a `java.lang.reflect.Type`.
     */
    override fun responseType(): Type {
        return value as Type
    }

    /**
     * Same timing as `b`, but records a failure, passing two nulls and the event name.
     */
    override fun v(
        durationMs: Int,
        startTimeMs: Long,
        eventName: String?,
    ) {
        (value as PerfSession).tracker.recordFailure(durationMs, System.currentTimeMillis() - startTimeMs, null, null, eventName)
    }

    /**
     * Without a handler on the dispatcher, the error is only logged. With one, an `AudioEventTask`
     * carrying the error is posted to it.
     */
    fun onAudioSinkError(error: Exception?) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (value as AudioRenderer).eventDispatcher
        val h = eventDispatcher.handler
        if (h != null) {
            h.post(AudioEventTask(eventDispatcher, error, 1))
        }
    }

    /**
     * Builds the scheduler config from three fixed per-priority entries and the clock supplied by
     * the wrapped `Provider`. The null check on the clock runs only after the map is built. The
     * size check compares those three entries with `Priority.values()`, so any enum constant
     * beyond the three configured here makes it throw.
     */
    override fun get(): Any {
        val clock = (value as Provider).get() as ClockSource?
        val limitsMap = HashMap<Priority, ConfigValue>()
        limitsMap[Priority.DEFAULT] =
            ConfigValue(
                30000L,
                86400000L,
                Collections.emptySet(),
            )
        limitsMap[Priority.HIGHEST] =
            ConfigValue(
                1000L,
                86400000L,
                Collections.emptySet(),
            )
        limitsMap[Priority.VERY_LOW] =
            ConfigValue(
                86400000L,
                86400000L,
                Collections.unmodifiableSet(HashSet(Arrays.asList(Flag.DEVICE_IDLE))),
            )
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        val totalPriorities = Priority.values()
        if (limitsMap.keys.size < totalPriorities.size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return SchedulerConfig(clock, limitsMap)
    }

    @Throws(Exception::class)
    override fun then(task: Task<*>): Any? = (value as Callable<*>).call()

    /**
     * Sends the billing code derived from the data intent, plus the intent's extras, to the
     * activity's receiver when one is set. It logs whenever the result code is not `RESULT_OK`
     * (-1) or the billing code is nonzero. The activity is finished in every case.
     */
    override fun h(activityResult: Any?) {
        val result = activityResult as androidx.activity.result.a_2
        val activity = (value as ProxyBillingActivity)
        val dataIntent = result.e
        val billingResult = com.google.android.gms.internal.play_billing.n_2.a(dataIntent)
        val receiver = activity.U
        if (receiver != null) {
            receiver.send(billingResult, dataIntent?.extras)
        }
        
        val resultCode = result.d
        if (resultCode != -1 || billingResult != 0) {
            com.google.android.gms.internal.play_billing.n_2.c(
                "ProxyBillingActivity",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $billingResult",
            )
        }
        activity.finish()
    }

    override fun getParentEnd(): Int {
        val layoutManager = value as a_2
        return (layoutManager.n - layoutManager.I())
    }

    /**
     * Extends the value from `a_2.C` by the right margin, so the end bound includes the margin;
     * `getChildStart` mirrors this with the left margin.
     */
    override fun getChildEnd(v: View): Int {
        val params = v.layoutParams as ItemLayoutParams
        return a_2.C(v) + params.rightMargin
    }

    override fun getChildAt(index: Int): View? {
        val lm = value as a_2
        val child = lm.v(index)
        return child
    }

    override fun getParentStart(): Int {
        return (value as a_2).H()
    }

    override fun getChildStart(view: View): Int {
        val lp = view.layoutParams as ItemLayoutParams
        return (a_2.B(view) - lp.leftMargin)
    }

    /**
     * Type 0 gives the bitmap to the wallpaper renderer and lets it rescale; if there is no
     * renderer yet, the bitmap is dropped. Any other type fades the crop image to full opacity
     * over 300 ms, with accelerating easing, then clears `isCropping` and invalidates the options
     * menu so it is rebuilt.
     */
    override fun onLoaded(bitmap: Bitmap) {
        when (type) {
            0 -> {
                val renderer = (value as PanoramaWallpaperService).renderer
                if (renderer != null) {
                    renderer.bitmap = bitmap
                    renderer.updateScale()
                }
            }
            else -> {
                val activity = value as CropXActivity
                activity.binding.imageView
                    .animate()
                    .alpha(1f)
                    .setDuration(300L)
                    .setInterpolator(AccelerateInterpolator())
                activity.isCropping = false
                activity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Serializes the event, adds the `$A$:` prefix and stamps it with milliseconds since the
     * session start. The write is submitted to the background worker instead of running on the
     * caller's thread. Only `JSONException` is caught.
     */
    override fun onEvent(
        bundle: Bundle?,
        eventId: String?,
    ) {
        val firebaseSource = value as BreadcrumbHandler?
        if (firebaseSource != null) {
            try {
                val serializedBody = "\$A\$:" + buildEventJson(bundle!!, eventId)
                val session = firebaseSource.crashlytics
                val timeSinceAppStartMs = System.currentTimeMillis() - session.startTime
                val crashlyticsCore = session.core
                WriteLogTask(crashlyticsCore, timeSinceAppStartMs, serializedBody).also {
                    crashlyticsCore.backgroundWorker.submit(it)
                }
            } catch (_: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Returns the future at once. The call runs asynchronously, and its callback handler is what
     * completes the future.
     */
    override fun adapt(call: HttpCall): Any {
        val future = CallFuture(call)
        call.enqueue(CallbackHandler(future, 25))
        return future
    }

    /**
     * Feeds the key bytes into the digest, followed by the frame time as 8 big-endian bytes,
     * `ByteBuffer`'s default order. For example, `1L` gives seven zero bytes and then 1. Resetting
     * the position to 0 lets the shared buffer be reused; without it, a second `putLong` would
     * overflow. The lock keeps concurrent callers from interleaving.
     */
    override fun update(
        keyBytes: ByteArray,
        frameTime: Any,
        digest: MessageDigest,
    ) {
        val handle = frameTime as Long
        digest.update(keyBytes)
        val bufferRef = value as ByteBuffer
        synchronized(bufferRef) {
            bufferRef.position(0)
            digest.update(bufferRef.putLong(handle).array())
        }
    }

    override fun onIndexChanged(index: Int) {
    }

    /**
     * The ad is queued before `removeAdUnit`, so it counts toward capacity there. If the scene is
     * not `ready2`, it calls `notifyClosed` right away when nothing is pending. While units are
     * still pending, it notifies only if `loadStrategy.shouldNotify` allows it.
     */
    override fun onAdLoaded(ad: Ad2) {
        val scene = value as PriorityValroVia
        val allBucket = scene.queue
        allBucket.payload.add(ad)
        val adUnit: AdUnit = ad.adUnit
        removeAdUnit(adUnit)
        if (!scene.ready2) {
            if (scene.hasPendingFrom(null)) {
                val pending = scene.pending
                if (!scene.loadStrategy.shouldNotify(adUnit, pending)) {
                    return
                }
            }
            scene.notifyClosed()
        }
    }

    /**
     * Type 0 ignores errors. Other types report the error to the crop activity and then finish it.
     */
    override fun onError(exception: Exception) {
        when (type) {
            0 -> {}
            else -> {
                val activity = value as CropXActivity
                activity.finishWithError(exception)
                activity.finish()
            }
        }
    }
}
