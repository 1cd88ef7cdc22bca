/*
 * Routes ad lifecycle callbacks to a single target chosen by kind. Kind 1 updates an
 * UnlockViewModel's unlock and ad-event LiveData, kind 2 resumes a suspended coroutine when an ad
 * event or close arrives, and kinds 3 and 4 forward events to a ValroViaWrapper, with kind 3 also
 * falling back through a list of sessions. On close, kinds outside 0 to 4 show or load an embedded
 * ad again. onAdError and onAdRequested fall to the interface defaults for kinds without their own
 * branch; the other callbacks do nothing for those kinds.
 */
package app.startup

import app.ads3.AdStateListener
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Y_2
import app.unlock.UnlockViewModel
import valrovia.ValroViaRegistry
import valrovia.ValroViaWrapper
import valrovia.AdSession
import app.loader.CompletionEvent
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The expected type of target depends on kind. 1 is UnlockViewModel, 2 is
 * CancellableContinuation<Unit>, 3 and 4 are ValroViaWrapper, and any other value is Y_2. A
 * mismatched pair throws ClassCastException.
 */
class TaggedCallback(val target: Any, val kind: Int) : AdStateListener {

    override fun onAdLoadFailed(oid: String) {
        when (kind) {
            // A failed load is still reported to the wrapper as shown.
            3, 4 -> (target as ValroViaWrapper).notifyShown()
        }
    }

    override fun onAdEvent(oid: String, errorMsg: String) {
        when (kind) {
            0 -> {
            }
            1 -> {
                target as UnlockViewModel

                // Only a pending unlock reports failure; the flag is cleared either way.
                if (target.pendingUnlock) {
                    target.mutableUnlockState.value = CompletionEvent(false)
                }
                target.pendingUnlock = false
            }
            2 -> {
                target as CancellableContinuation<Unit>
                // The check keeps a second event from resuming the same continuation, which would
                // throw.
                if (target.isActive) {
                    target.resume(Unit)
                }
            }
            3 -> {
                target as ValroViaWrapper
                val activity = target.activity
                val sessions = target.delegate as List<AdSession>
                // Fall back to the next session after the one that failed, if there is one.
                val index = sessions.indexOfFirst { it.oid == oid }
                // With three sessions, a failure on index 1 tries index 2, and a failure on index
                // 2 reports failure. An oid that matches no session gives index -1, so the first
                // session is tried.
                if (activity != null && index < sessions.size - 1) {
                    sessions[index + 1].canShow(activity)
                } else {
                    target.notifyFailed(errorMsg)
                }
            }
            4 -> {
                target as ValroViaWrapper
                target.notifyFailed(errorMsg)
            }
        }
    }

    override fun onAdClicked(oid: String) {
        when (kind) {
            3 -> (target as ValroViaWrapper).notifyReset()
        }
    }

    override fun onAdClosed(oid: String) {
        when (kind) {
            0 -> {
            }
            1 -> {
                target as UnlockViewModel

                // Clearing the flag first means a repeated close posts nothing more; the
                // repository, if set, is then published as loaded.
                if (target.pendingUnlock) {
                    target.pendingUnlock = false
                    target.mutableUnlockState.value = CompletionEvent(false)
                    target.repository?.let { target.mutableAdLoaded.value = CompletionEvent(it) }
                }
            }
            2 -> {
                target as CancellableContinuation<Unit>
                if (target.isActive) {
                    target.resume(Unit)
                }
            }
            3, 4 -> (target as ValroViaWrapper).notifyClosed()
            else -> {
                // A missing activity or group ends the step silently.
                val holder = target as Y_2
                val activity = (holder.e as WeakReference<*>).get() as Activity?
                if (activity != null) {
                    val group = (holder.i as WeakReference<*>).get() as ViewGroup?
                    if (group != null && !activity.isFinishing && group.isAttachedToWindow) {
                        ValroViaRegistry.showOrLoadEmbedded(
                            activity,
                            group,
                            oid,
                            (holder.v as WeakReference<*>).get() as AdStateListener?,
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onAdError(oid: String, errorMsg: String) {
        when (kind) {
            3 -> (target as ValroViaWrapper).notifyError(errorMsg)
            else -> super.onAdError(oid, errorMsg)
        }
    }

    override fun onAdOpened(oid: String) {
        when (kind) {
            1 -> (target as UnlockViewModel).mutableAdEvents.value = CompletionEvent(Unit)
            3 -> (target as ValroViaWrapper).notifyClicked()
        }
    }

    override fun onAdRequested(oid: String) {
        when (kind) {
            3 -> (target as ValroViaWrapper).notifyStarted()
            else -> super.onAdRequested(oid)
        }
    }
}
