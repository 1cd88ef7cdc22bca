/*
 * One click listener class serves two views, picked by mode. Mode 0, set on unlockView, starts an
 * unlock through the view model. Any other mode, set on applyTV, acts on the state the fragment
 * last recorded in unlockState, which the fragment's show*State methods and UnlockStateObserver
 * keep current.
 */
package app.unlock

import android.view.View
import app.loader.CompletionEvent
import app.offline.CacheLookup
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent

class UnlockClickListener(
    private val mode: Int,
    private val owner: UnlockFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.viewModel.run {
                    repository?.let {
                        // A cached ad skips the loading indicator and goes straight to adLoaded;
                        // otherwise pendingUnlock is raised and both the loading flag and the show
                        // request are posted.
                        if (CacheLookup.isCached(it.oid as String)) {
                            mutableAdLoaded.value = CompletionEvent(it)
                        } else {
                            pendingUnlock = true
                            mutableUnlockState.value = CompletionEvent(true)
                            mutableUnlocked.value = CompletionEvent(it)
                        }
                    }
                }
            }

            else -> {
                // Only AppliedState and ClearEvent do anything here; for LockedState, LoadingState
                // and progress states the click has no effect.
                when (owner.unlockState) {
                    AppliedState -> {
                        owner.adDialog?.onCancel()
                        owner.dismiss()
                    }

                    ClearEvent -> {
                        owner.adDialog?.onFinish()
                    }
                }
            }
        }
    }
}
