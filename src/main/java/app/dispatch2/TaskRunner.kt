/*
 * Packs many unrelated deferred actions into a single Runnable. run() switches on kind, casts
 * target to the class that kind expects and performs one action, so posting or executing an
 * instance runs just that action. Kinds 3, 7 and 26 reschedule themselves by posting this same
 * instance again: through a handler, on the next animation frame, or after 200 ms. They therefore
 * keep running until their stop condition holds. Kind 25 blocks on a reference queue until it is
 * interrupted. The secondary constructors fix kind to 11 or 29; kind 29 has no branch of its own,
 * so it reaches the final else.
 */
package app.dispatch2

import app.dispatch.StreamPeriod
import app.extractor.StreamExtractor

import app.inspector.InspectorController
import app.inspector.InspectorPanel

import app.viewsupport.AnimationPosting
import app.viewsupport.ViewSupport

import app.apiclient.ClientConnection
import app.apiclient.ClientRegistry
import app.apiclient.ConnectionHandler
import app.apitask.ClientCall
import app.ref.ConnectionRef
import app.result.ConnectionOutcome

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.A_2
import androidx.lifecycle.Y_2
import androidx.work.Worker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity
import com.google.android.gms.internal.measurement.f2_2

import app.actionbar.ToolbarActionHost
import app.menu.PanelMenu

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.Date

import app.widget.StatefulWidget

import app.util.random.RandomProvider
import app.effect.RandomOffsetEmitter
import app.autoscroll.AutoScroller
import app.autoscroll.ListScrollSupport
import app.tasks.CompletionSource
import app.realtime.RealtimeConnector
import app.installations.InstallationsClient
import app.taskutil.TaskHelpers
import app.fetch.FetchContinuation
import app.callbacks.TaskCallback
import app.support.ChangeNotifier
import app.work.FailureResult
import app.work.RetryResult
import app.work.WorkLogger
import app.work.impl.WorkRuntime
import app.work.constraints.ConstraintsTracker
import app.appset.AppSetIdStore
import app.drawable.SwitchingDrawable
import app.cache.TrackedReference
import app.scheduler.RefreshTask

/**
 * Runnable that performs one of several actions on [target], selected by [kind].
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    constructor(registry: ClientRegistry, call: ClientCall) : this(call, 11)

    /**
     * Only the task is kept; kind 29 routes run() to the else branch, which refreshes the task's
     * owner.
     */
    constructor(task: RefreshTask, flag: Boolean) : this(task, 29)

    /** Takes the pending value under the lock, then publishes it outside of it. */
    private fun postPendingValue() {
        val liveData = target as A_2
        // Reading the slot and resetting it to A_2.k in one locked block means each stored value
        // is taken by at most one run; g is then called outside the lock.
        val pending = synchronized(liveData.a) {
            val value = liveData.f
            liveData.f = A_2.k
            value
        }
        liveData.g(pending)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts target without checking, so a target of the wrong class throws
        // ClassCastException.
        when (kind) {
            0 -> (target as CallbackHost).runCallback()
            1 -> {
                Thread.currentThread()
                (target as InspectorController).refresh()
            }
            2 -> (target as InspectorPanel).update()
            3 -> {
                val current = target as RandomOffsetEmitter
                // nextInt(200) yields 0 to 199, so each offset lies between -100 and 99; a draw of
                // 150 gives 50. The callback may be null. The next tick is posted only while
                // running is true, so clearing it stops the loop after the current tick.
                if (current.running) {
                    val generator = RandomProvider.generator
                    val x = generator.nextInt(200).toFloat() - 100f
                    val y = generator.nextInt(200).toFloat() - 100f
                    (current.callback as ((Float, Float) -> Any?)?)
                        ?.invoke(x, y)
                    current.handler.postDelayed(this, current.intervalMs)
                }
            }
            4 -> {
                val period = target as StreamPeriod
                // Every sample buffer is reset. When a buffer holds a DRM session, that session is
                // released through the buffer's event dispatcher, and then the session and format
                // are cleared.
                for (buffer in period.sampleBuffers) {
                    buffer.reset(true)
                    val session = buffer.drmSession
                    if (session != null) {
                        session.release(buffer.eventDispatcher)
                        buffer.drmSession = null
                        buffer.format = null
                    }
                }
                val holder = period.resourceHolder
                val extractor = holder.resource as StreamExtractor?
                if (extractor != null) {
                    extractor.release()
                    holder.resource = null
                }
                holder.input = null
            }
            5 -> {
                val current = target as Worker
                // Any Throwable from doWork, errors included, goes to x.setException instead of
                // leaving run(), so x receives either a result or an exception.
                try {
                    val result = current.doWork()
                    current.x.set(result)
                } catch (th: Throwable) {
                    current.x.setException(th)
                }
            }
            6 -> {
                // trySetException returns false when the source was already completed, so the
                // warning appears only when this timeout decided the outcome.
                if ((target as CompletionSource).trySetException(IOException("TIMEOUT")))
                    Log.w("Rpc", "No response")
            }
            7 -> {
                val v = target as AutoScroller
                // Each frame first checks animating; once it is cleared, the frame chain ends
                // because nothing below posts again.
                if (!v.animating) return
                val fling = v.scroller
                // A pending reset restarts the scroller timing at the current time, with stopTime
                // -1 and stopValue 0.5.
                if (v.needsReset) {
                    v.needsReset = false
                    val time = AnimationUtils.currentAnimationTimeMillis()
                    fling.startTime = time
                    fling.stopTime = -1L
                    fling.deltaTime = time
                    fling.stopValue = 0.5f
                }
                // Scrolling stops once the ramp-down period after stopTime has passed, or whenever
                // shouldAnimate returns false; a stopTime of -1 never satisfies the first test.
                if (fling.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > fling.stopTime + fling.rampDownDuration || !v.shouldAnimate()) {
                    v.animating = false
                    return
                }
                val flush = v.needsCancel
                val world = v.targetView
                // A one-time ACTION_CANCEL (action 3) is sent to the target view, so it drops any
                // gesture it was tracking before the list scrolls under it.
                if (flush) {
                    v.needsCancel = false

                    val time = SystemClock.uptimeMillis()
                    val scale = MotionEvent.obtain(time, time, 3, 0f, 0f, 0)
                    world.onTouchEvent(scale)
                    scale.recycle()
                }
                // deltaTime holds the time of the previous step, so zero means no start time was
                // set and there is no base for a delta.
                if (fling.deltaTime == 0L) {
                    throw RuntimeException("Cannot compute scroll delta before calling start()")
                }
                val time = AnimationUtils.currentAnimationTimeMillis()
                val curX = fling.valueAt(time)
                val deltaTime = time - fling.deltaTime
                fling.deltaTime = time

                // The factor 4c - 4c² is 0 at c = 0 and c = 1 and peaks at 1 when c = 0.5. For
                // example, a 16 ms step at c = 0.5 with velocityY 0.5 scrolls 16 × 1 × 0.5 = 8
                // pixels; at c = 0.25 the factor is 0.75, giving 6.
                val newX = (deltaTime * (curX * 4f + -4f * curX * curX) * fling.velocityY).toInt()
                ListScrollSupport.scrollListBy(v.listView, newX)
                val propertyAnimators = ViewSupport.propertyAnimators
                // Posting itself for the next animation frame keeps the scroll going frame by
                // frame until one of the checks above returns.
                AnimationPosting.postOnAnimation(world, this)
            }
            8 -> (target as ClientConnection).resume()
            9 -> {
                val box = ((target as ConnectionRef).connection as ClientConnection).client
                box.disconnect(box.javaClass.name + " disconnecting because it was signed out.")
            }
            10 -> (target as ConnectionHandler).listener.onConnectionFailed(ConnectionOutcome(4))
            11 -> {
                throw NullPointerException()
            }
            12 -> {
                val current = target as RealtimeConnector
                // When the stored backoff end time is still ahead, the attempt is deferred to
                // retryAfterBackoff. Otherwise the ID and token requests run together, and the
                // fetch continuation runs on the connector's executor once both tasks finish. A
                // TaskCallback of kind 7 is then attached to the fetch task's completion on the
                // same executor.
                if (current.canConnect()) {
                    val backoff = current.metadataStore.getBackoffMetadata()
                    val currentTimeMillis = System.currentTimeMillis()
                    if (Date(currentTimeMillis).before(backoff.backoffEndTime)) {
                        current.retryAfterBackoff()
                    } else {
                        val installations = current.installations as InstallationsClient
                        val idTask = installations.getId()
                        val tokenTask = installations.getToken()
                        val combined = TaskHelpers.whenAllComplete(idTask, tokenTask)
                        val continuation = FetchContinuation(current, idTask, tokenTask, 1)
                        val executor = current.executor
                        val fetchTask = combined.f(executor, continuation)
                        TaskHelpers.whenAllComplete(fetchTask).e(executor, TaskCallback(current, 7, fetchTask))
                    }
                }
            }
            13 -> (target as ChangeNotifier).notifyChanged(0)
            14 -> {
                val worker = target as ConstraintTrackingWorker
                val className: String? = worker.inputData
                    .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val delegate: FailureResult
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // class name fails the work at once.
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.G, "No worker to delegate to.")
                    delegate = FailureResult()
                } else {
                    // F holds whatever the worker factory builds; when that is null, the code
                    // falls through to the failure at the end.
                    worker.F = worker.workerFactory.a(worker.applicationContext, className, worker.x)
                    if (worker.F != null) {
                        val workSpec = WorkRuntime.getInstance(worker.applicationContext)
                            .database.specDao().getSpec(worker.id.toString())
                        // Without a stored work spec there are no constraints to check, so the
                        // work fails.
                        if (workSpec == null) {
                            worker.E.set(FailureResult())
                            return
                        }
                        val helper = ConstraintsTracker(
                            worker.applicationContext,
                            worker.taskExecutor, worker
                        )
                        // The tracker is loaded with this spec alone and then asked whether all
                        // constraints are met for this worker's id.
                        helper.replace(Collections.singletonList(workSpec))
                        if (helper.areAllConstraintsMet(worker.id.toString())) {
                            WorkLogger.get().debug(
                                ConstraintTrackingWorker.G,
                                "Constraints met for delegate $className"
                            )
                            try {
                                val future = worker.F.startWork()
                                // The delegate's future is handed to a listener on the background
                                // executor, and this branch returns without setting E itself.
                                future.addListener(f2_2(worker, future, 13, false), worker.backgroundExecutor)
                                return
                            } catch (th: Throwable) {
                                val logger = WorkLogger.get()
                                val tag = ConstraintTrackingWorker.G
                                logger.debugWithCause(
                                    tag,
                                    "Delegated worker $className threw exception in startWork.",
                                    th
                                )
                                // When startWork throws, D, read under lock y, decides the
                                // outcome: retry when true, failure otherwise.
                                synchronized(worker.y) {
                                    if (worker.D) {
                                        WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.")
                                        worker.E.set(RetryResult())
                                    } else {
                                        worker.E.set(FailureResult())
                                    }
                                    return
                                }
                            }
                        }
                        WorkLogger.get().debug(
                            ConstraintTrackingWorker.G,
                            "Constraints not met for delegate $className. Requesting retry."
                        )
                        // Unmet constraints lead to a retry, never to a failure.
                        worker.E.set(RetryResult())
                        return
                    }
                    WorkLogger.get().debug(ConstraintTrackingWorker.G, "No worker to delegate to.")
                    delegate = FailureResult()
                }
                // Reached only from the two failure paths above: an empty class name, or no
                // delegate created.
                worker.E.set(delegate)
            }
            15 -> {
                try {
                    // Only two exceptions are swallowed, each matched by its exact message: the
                    // state-loss error after onSaveInstanceState and the null host handler error.
                    // Other exceptions, or these types with other messages, are rethrown.
                    androidx.activity.k_2.u(target as androidx.activity.k_2)
                } catch (e2: IllegalStateException) {
                    if (!TextUtils.equals(e2.message, "Can not perform this action after onSaveInstanceState")) {
                        throw e2
                    }
                } catch (e3: NullPointerException) {
                    if (!TextUtils.equals(e3.message, "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e3
                    }
                }
            }
            16 -> {
                val u = target as androidx.fragment.app.m_2
                u.u0.onDismiss(u.C0)
            }
            17 -> {
                val u = target as androidx.fragment.app.u_2
                if (u.d0 != null) {
                    u.o()
                }
            }
            18 -> {
                (target as androidx.fragment.app.L).y(true)
            }
            19 -> postPendingValue()
            20 -> {
                val lt = target as androidx.viewpager2.adapter.b_2
                lt.k = false
                lt.q()
            }
            22 -> {
                val ut = target as ToolbarActionHost
                val linePath = ut.windowCallback
                val titleMenu = ut.getMenu()
                // Updates are suspended only when the menu is a PanelMenu, and they are resumed in
                // finally even if a callback throws.
                val dialog = (titleMenu as? PanelMenu)
                dialog?.suspendUpdates()
                try {
                    titleMenu.apply {
                        clear()
                        // The menu is cleared first and cleared again when either callback returns
                        // false, so no partly built menu remains.
                        if (!linePath.onCreatePanelMenu(0, this) || !linePath.onPreparePanel(0, null, this)) {
                            clear()
                        }
                    }
                } finally {
                    dialog?.resumeUpdates()
                }
            }
            23 -> {
                val store = target as AppSetIdStore
                val lastUsedTime = AppSetIdStore.preferences(store.context as Context)
                    .getLong("app_set_id_last_used_time", -1L)
                // The stored ID expires a fixed time after it was last used.
                val expiryTime = if (lastUsedTime != -1L) {
                    lastUsedTime + 33696000000L
                } else {
                    -1L
                }
                // A lastUsedTime of -1 means no time was stored, so nothing expires. With a stored
                // time T, removal happens only once the clock passes T plus the fixed span.
                if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
                    val context = store.context as Context
                    // Each removal is committed synchronously. A failed commit is only logged, and
                    // the second removal still runs.
                    if (!AppSetIdStore.preferences(context).edit().remove("app_set_id").commit()) {
                        val packageName = "${context.packageName}"
                        Log.e(
                            "AppSet",
                            if (packageName.length != 0) "Failed to clear app set ID generated for App " + packageName
                            else "Failed to clear app set ID generated for App "
                        )
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                            .remove("app_set_id_last_used_time").commit()
                    ) {
                        val packageName = "${context.packageName}"
                        Log.e(
                            "AppSet",
                            if (packageName.length != 0) "Failed to clear app set ID last used time for App " + packageName
                            else "Failed to clear app set ID last used time for App "
                        )
                    }
                }
            }
            24 -> {
                val drawable = target as SwitchingDrawable
                drawable.animate(true)
                drawable.invalidateSelf()
            }
            25 -> {
                val world = target as Y_2
                // remove() blocks until a reference is enqueued, so this loop holds its thread
                // indefinitely and passes each dequeued reference to n. Interruption is the only
                // way out; the interrupt flag is restored before returning so the caller can still
                // see it.
                while (true) {
                    try {
                        while (true) {
                            world.n((world.i as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e6: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            26 -> {
                val activity = target as KeyboardSetupDialogActivity
                val applicationContext = activity.applicationContext
                // When isKeyboardEnabled returns true, the setup activity is started again.
                // Otherwise this same runnable is reposted after 200 ms, so the check repeats
                // until it succeeds.
                if (com.bumptech.glide.c_2.isKeyboardEnabled(applicationContext)) {
                    val intent = Intent(activity, KeyboardSetupDialogActivity::class.java)
                    intent.flags = 606076928
                    activity.startActivity(intent)
                } else {
                    (activity.handlerLazy.value as Handler).postDelayed(this, 200L)
                }
            }
            27 -> with(target as StatefulWidget) {
                pendingAction = null
                drawableStateChanged()
            }
            28 -> (target as Toolbar).w()
            else -> (target as RefreshTask).owner.refresh()
        }
    }
}
