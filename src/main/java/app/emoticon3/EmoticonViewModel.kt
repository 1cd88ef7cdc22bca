/*
 * Drives emoticon selection. addEmoticon classifies an emoticon as applied, free or locked from
 * two stored lists. useEmoticon either requests an ad through action or runs a timed apply that
 * saves the emoticon. Progress and outcomes go out through the single state LiveData, and
 * addEmoticon refuses to run while state shows loading or an applied result.
 */
package app.emoticon3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import config.AppConfig
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LoadingState
import app.keyboard.diff.LockedState
import emoticon.store.loadAppliedEmoticons
import emoticon.store.loadUnlockedEmoticons
import emoticon.store.saveEmoticon
import app.state.ExceptionHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loader.CompletionEvent
import kotlin.random.Random

class EmoticonViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableState = MutableLiveData<EmoticonState>()
    val state: LiveData<EmoticonState> = mutableState

    val mutableEvent = MutableLiveData<Any>()
    val event: LiveData<Any> = mutableEvent

    /**
     * Receives CompletionEvent(repository) when useEmoticon's draw calls for an ad, or when
     * addEmoticon finds the emoticon locked.
     */
    private val mutableAction = MutableLiveData<CompletionEvent>()
    val action: LiveData<CompletionEvent> = mutableAction

    private val repository = AppConfig
    val ioContext = ExceptionHandlerImpl(CoroutineExceptionHandler, 16)

    fun useEmoticon(emoticon: Emoticon, position: Int) {
        viewModelScope.launch(ioContext) {
            /// ---------- Ads - Change emoticon  ----------

            if (repository.adChanceChangeEmoticon == 99 || repository.isPremium) {
                /// start apply emoticon for user
                startLoading()
                // The 3 s wait overlaps startLoading's progress animation, and saving starts only
                // afterwards.
                delay(3000)
                /// store the emoticon, then stop applying it for the user
                viewModelScope.launch(ioContext) {
                    withContext(Dispatchers.IO) {
                        saveEmoticon(context = getApplication<Application>(), emoticon = emoticon)
                    }
                    // ClearEvent also ends startLoading's progress loop, since it is not a
                    // ColorChangedEvent.
                    mutableState.value = ClearEvent
                }
            } else {
                // Draws 0..99. With adChanceChangeEmoticon = 30, the values 0..30 (31 of 100)
                // request an ad and 31..99 apply directly.
                val number = Random.nextInt(0, 100)
                if (number <= repository.adChanceChangeEmoticon) {
                    /// action show ad
                    mutableAction.value = CompletionEvent(repository)

                } else {
                    /// start apply emoticon for user
                    startLoading()
                    delay(3000)
                    /// store the emoticon, then stop applying it for the user
                    viewModelScope.launch(ioContext) {
                        withContext(Dispatchers.IO) {
                            saveEmoticon(context = getApplication<Application>(), emoticon = emoticon)
                        }
                        mutableState.value = ClearEvent
                    }
                }
            }
        }
    }


    fun addEmoticon(emoticon: Emoticon, position: Int) {
        // A load in progress or an applied result makes this call a no-op; other states, including
        // null before any value, fall through.
        when (mutableState.value) {
            /// do not apply emoticon again when applying emoticon
            is ColorChangedEvent, is AppliedState, is LoadingState -> {
                return
            }
        }
        viewModelScope.launch(ioContext) {
            /// get list applied emoticons
            val appliedEmoticons = withContext(Dispatchers.IO) {
                loadAppliedEmoticons(type = position, context = getApplication<Application>())
            }
            // A null or empty list counts as not applied; matching uses Emoticon equality.
            val applied = !appliedEmoticons.isNullOrEmpty() && appliedEmoticons.any { it == emoticon }
            /// art scale
            val artScaleEmoticons = withContext(Dispatchers.IO) {
                loadUnlockedEmoticons(context = getApplication<Application>())
            }
            val lock = emoticon.lock
            // Only lock type 1 with isLockEnabled requires membership in the unlocked list; a null
            // lock or any other type counts as unlocked.
            val isUnlocked = if (lock != null && lock.type == 1 && repository.isLockEnabled) {
                artScaleEmoticons.any { it == emoticon }
            } else {
                true
            }
            // Applied takes priority over unlocked, so an applied but locked emoticon shows
            // AppliedState while still triggering the action below.
            mutableState.value = when {
                applied -> AppliedState
                isUnlocked -> ClearEvent
                else -> LockedState
            }
            if (!isUnlocked) {
                mutableAction.value = CompletionEvent(repository)
            }
        }
    }

    fun startLoading() {
        viewModelScope.launch(ioContext) {
            mutableState.value = ColorChangedEvent(1)
            // After 3–5 s (upper bound exclusive), AppliedState replaces the progress, which stops
            // the loop below at whatever value it reached.
            delay(Random.nextLong(3000, 5000))
            mutableState.value = AppliedState
        }

        viewModelScope.launch(ioContext) {
            var delayMs = 1f
            // advance the progress by one step at a time while it stays between 1 and 98
            while (true) {
                // Progress is read back from state on each turn, so any other state makes the cast
                // yield 0 and the loop exit.
                val percentageOfPrevious = (mutableState.value as? ColorChangedEvent)?.progress ?: 0
                // At 98 it writes 99, and the next read ends the loop, so progress never passes
                // 99.
                if (percentageOfPrevious !in 1..98) break
                mutableState.value = ColorChangedEvent(percentageOfPrevious + 1)
                delay(delayMs.toLong())
                // Delays grow 7% per step and truncate to whole ms, so the first eleven steps wait
                // 1 ms and the 31st waits 7 ms.
                delayMs *= 1.07f
            }
        }
    }

}
