/*
 * Keeps one font's detail state in LiveData: the styled preview text, the grid labels, the lock or
 * apply state, and one-shot unlock and tryout events. setFont fills the preview and labels and may
 * start checkFontState, which reads stored fonts to pick the state. refresh, startTryout and
 * applyFont change the state or storage afterwards. After most state changes, updateLastItem
 * rewrites the label at index 36 to match.
 */
package app.zallerio.picker2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.zallerio.storage.ZalleRioStorage
import app.zallerio.storage.loadUnlockedFonts
import app.zallerio.storage.saveAppliedFont
import app.zallerio.storage.saveFontJson
import app.zallerio.storage.unlockFont
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.keyboard.diff.LoadingState as ProcessingState
import app.loader.CompletionEvent
import app.state.ExceptionHandlerImpl
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.R
import com.bumptech.glide.c_2
import config.AppConfig
import app.font.Alphabet
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZalleRioViewModel(application: Application) : AndroidViewModel(application) {
    val scope = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 5)

    private val previewTextData = MutableLiveData<String>()
    val previewText: LiveData<String> = previewTextData
    private val fontListData = MutableLiveData<List<String>>()
    val fontList: LiveData<List<String>> = fontListData
    private val stateData = MutableLiveData<EmoticonState>()
    val state: LiveData<EmoticonState> = stateData
    private val unlockData = MutableLiveData<CompletionEvent>()
    val unlock: LiveData<CompletionEvent> = unlockData
    private val tryoutData = MutableLiveData<CompletionEvent>()
    val tryout: LiveData<CompletionEvent> = tryoutData

    /**
     * Replaced by setFont; checks, tryouts and applies use whichever font is current when they
     * run.
     */
    var currentFont: ZalleRio = Alphabet.DEFAULT
    var selectedFont: ZalleRio? = null

    fun checkCurrentFont() {
        viewModelScope.launch(scope) {
            checkFontState()
        }
    }

    fun setFont(font: ZalleRio) {
        currentFont = font
        val context = getApplication<Application>()
        previewTextData.value = c_2.styleText(context.getString(R.string.text_sources), font).toString()
        // Capacity 37 covers the 36 styled key labels plus the edit label at index 36, which
        // updateLastItem later rewrites.
        fontListData.value = keyLabels.mapTo(ArrayList<String>(37)) { c_2.styleText(it, font).toString() }.apply {
            add(context.getString(R.string.text_edit))
        }
        val state = stateData.value
        // A null, LockedState or ClearEvent state leads to a recheck; a refresh in progress, an
        // applied font or processing is left as it is.
        if (state !is ColorChangedEvent && state !is AppliedState && state !is ProcessingState) {
            viewModelScope.launch(scope) {
                checkFontState()
            }
        }
    }

    private suspend fun checkFontState() {
                val context = getApplication<Application>()
                val unlocked = ZalleRioStorage.loadFontsAsync(context)
                val unlock = !unlocked.isNullOrEmpty() && unlocked.any { it.key == currentFont.key }
                val datalist = withContext(Dispatchers.IO) {
                    loadUnlockedFonts(context)
                }
                // lock is true when locking is off or the lock type isn't 1, null lock included;
                // otherwise the font must be in the unlocked list.
                val lock = when {
                    !AppConfig.isLockEnabled -> true
                    currentFont.lock?.type != 1 -> true
                    else -> datalist.any { it.key == currentFont.key }
                }
                // && binds tighter than ||, so this reads unlock || (lock && diy). Example:
                // locking on, lock type 1 and the font in neither list make both false, giving
                // LockedState plus a tryout event.
                stateData.value = when {
                    unlock || lock && currentFont.source == "diy" -> AppliedState
                    lock -> ClearEvent
                    else -> LockedState
                }
                updateLastItem()
                if (!unlock && !lock) {
                    tryoutData.value = CompletionEvent(AppConfig)
                }
    }

    fun refresh() {
        viewModelScope.launch(scope) {
            // The progress loop below runs only while the state is a ColorChangedEvent with
            // progress 1 to 98.
            stateData.value = ColorChangedEvent(1)
            delay(Random.nextLong(3000L, 5000L))
            stateData.value = AppliedState
            updateLastItem()
        }
        // Raise the progress one step at a time, each step waiting a little longer
        viewModelScope.launch(scope) {
            var delay = 1f
            var progress = (stateData.value as? ColorChangedEvent)?.progress ?: 0
            // Delays start at 1 ms and grow 7% per step, truncated to whole ms, so reaching 99
            // would take roughly 10.7 s. The AppliedState set after 3–5 s normally ends the loop
            // first, because the re-read progress then becomes 0.
            while (progress in 1 until 99) {
                stateData.value = ColorChangedEvent(++progress)
                delay(delay.toLong())
                delay *= 1.07f
                progress = (stateData.value as? ColorChangedEvent)?.progress ?: 0
            }
        }
        // Runs before either coroutine finishes, so the label matches the state at this moment.
        updateLastItem()
    }

    /**
     * Returns the Job so the caller can wait for or cancel the unlock.
     */
    fun startTryout(): Job {
        return viewModelScope.launch(scope) {
            val context = getApplication<Application>()
            val font = currentFont
            withContext(Dispatchers.IO) {
                unlockFont(context, font)
            }
            stateData.value = when {
                currentFont.source == "diy" -> AppliedState
                else -> ClearEvent
            }
            updateLastItem()
        }
    }

    /**
     * Makes the current font the keyboard's font: it goes first in the applied list, becomes the
     * stored current font, and [unlock] reports it.
     */
    fun applyFont() {
        viewModelScope.launch(scope) {
            val context = getApplication<Application>()
            val font = currentFont
            saveAppliedFont(context, font)
            saveFontJson(context, font)
            unlockData.value = CompletionEvent(font)
        }
    }

    // The entry at index 36 is the action label shown after the key labels
    fun updateLastItem() {
        // Returns early while the list is unset, has fewer than 37 entries, or has an empty entry
        // 36.
        val fontList = fontListData.value ?: return
        val last = fontList.getOrNull(36)
        if (last.isNullOrEmpty()) {
            return
        }
        val context = getApplication<Application>()
        // AppliedState, ProcessingState and null all fall through to the apply label.
        val string = when (stateData.value) {
            is LockedState -> context.getString(R.string.text_edit)
            is ClearEvent -> context.getString(R.string.text_reset)
            is ColorChangedEvent -> context.getString(R.string.text_refresh_progress)
            else -> context.getString(R.string.text_apply)
        }
        // Publishes only when the label actually changes, and as a new list so observers receive a
        // fresh value.
        if (last != string) {
            val newList = fontList.toMutableList()
            newList[36] = string
            fontListData.value = newList
        }
    }

    companion object {
        /**
         * Ten digits followed by 26 letter pairs make 36 labels, so index 36 is the first entry
         * after them.
         */
        val keyLabels = listOf(
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Aa", "Bb", "Cc", "Dd", "Ee", "Ff", "Gg", "Hh", "Ii", "Jj",
            "Kk", "Ll", "Mm", "Nn", "Oo", "Pp", "Qq", "Rr", "Ss", "Tt",
            "Uu", "Vv", "Ww", "Xx", "Yy", "Zz",
        )
    }
}
