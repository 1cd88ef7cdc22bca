package app.unlock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.IntervalAd
import app.loader.CompletionEvent
import app.startup.TaggedCallback
import app.state.ExceptionHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Holds the state of the dialog that shows an interval ad to unlock the content.
 *
 * @param repository ad shown to unlock the content
 */
class UnlockViewModel(val repository: IntervalAd?, application: Application) : AndroidViewModel(application) {
    /**
     * Any value switches the sheet to the applied state; observed through EventObserver.
     */
    val mutableAdState = MutableLiveData<Any?>()

    /**
     * Read-only view of [mutableAdState].
     */
    val adState: LiveData<Any?> = mutableAdState

    /**
     * Carries a Boolean that toggles the loading views.
     */
    val mutableUnlockState = MutableLiveData<Any?>()

    /**
     * Read-only view of [mutableUnlockState].
     */
    val unlockState: LiveData<Any?> = mutableUnlockState

    /**
     * Carries the IntervalAd, on which the observer calls nextUnit.
     */
    val mutableAdLoaded = MutableLiveData<Any?>()

    /**
     * Read-only view of [mutableAdLoaded].
     */
    val adLoaded: LiveData<Any?> = mutableAdLoaded

    /**
     * Carries the IntervalAd that the observer shows.
     */
    val mutableUnlocked = MutableLiveData<Any?>()

    /**
     * Read-only view of [mutableUnlocked].
     */
    val unlocked: LiveData<Any?> = mutableUnlocked

    /**
     * Any value launches unlock() and hides the ad dialog.
     */
    val mutableAdEvents = MutableLiveData<Any?>()

    /**
     * Read-only view of [mutableAdEvents].
     */
    val adEvents: LiveData<Any?> = mutableAdEvents

    /**
     * Exception handler used as the context of the coroutines launched for unlocking.
     */
    val dataSource = ExceptionHandlerImpl(CoroutineExceptionHandler, 1)

    /**
     * Listener registered on the ad while the dialog is shown.
     */
    val unlockHandler = TaggedCallback(this, 1)

    /**
     * Set when an unlock is started while the ad is not cached yet.
     */
    var pendingUnlock = false

    /**
     * Called once the ad has been watched: the content counts as unlocked and the sheet switches to
     * its applied state.
     */
    fun unlock() {
        mutableAdState.value = CompletionEvent(Unit)
    }
}
