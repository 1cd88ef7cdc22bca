/*
 * Holds a theme screen's install, apply, delete and error state as read-only LiveData, each backed
 * by an internal MutableLiveData that code in this module writes. Every public action starts a
 * coroutine in viewModelScope with the shared scopeContext element, so the work is cancelled when
 * the view model is cleared. installThemeIfAbsent reads the current install state first, and
 * starts nothing while that state is one of three listed kinds.
 */
package app.keyboard.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LoadingState as ThemeInstallingState
import app.adunit.IntervalAdUnit
import app.state.ExceptionHandlerImpl
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler

class ThemeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Internal so module code can post install states while outside observers only read
     * installState.
     */
    internal val installStateData = MutableLiveData<EmoticonState>()
    val installState: LiveData<EmoticonState> = installStateData

    internal val applyStateData = MutableLiveData<Any>()
    val applyState: LiveData<Any> = applyStateData

    internal val deleteStateData = MutableLiveData<Any>()
    val deleteState: LiveData<Any> = deleteStateData

    internal val errorData = MutableLiveData<Any>()
    val error: LiveData<Any> = errorData

    internal val ioDispatcher = IntervalAdUnit
    /**
     * One context element is reused by every launch below, so all coroutines from this view model
     * share the same handling.
     */
    private val scopeContext = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 6)

    fun installTheme(theme: KeyboardTheme) {
        viewModelScope.launch(scopeContext) {
            applyThemeSuspend(theme)
        }
    }

    fun installThemeIfAbsent(theme: KeyboardTheme) {
        // A null value, before any state is posted, matches none of the listed types, so it falls
        // to the else branch and starts the sync.
        when (installState.value) {
            is ColorChangedEvent,
            is AppliedState,
            is ThemeInstallingState -> Unit
            else -> {
                viewModelScope.launch(scopeContext) {
                    syncThemesSuspend(theme)
                }
            }
        }
    }

    fun applyTheme(theme: KeyboardTheme) {
        viewModelScope.launch(scopeContext) {
            videoLockDelaySuspend(theme)
        }
        // These are two independent coroutines that run concurrently, so nothing here makes the
        // second wait for the first.
        viewModelScope.launch(scopeContext) {
            progressStepSuspend()
        }
    }

    /**
     * Stores the theme as unlocked, then moves the install state on from locked.
     */
    fun prepareTheme(theme: KeyboardTheme) {
        viewModelScope.launch(scopeContext) {
            prepareThemeSuspend(theme)
        }
    }

    fun deleteTheme(theme: KeyboardTheme) {
        viewModelScope.launch(scopeContext) {
            showThemeDelaySuspend(theme)
        }
    }
}
