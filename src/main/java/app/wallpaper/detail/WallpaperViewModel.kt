/*
 * Holds the LiveData that a wallpaper detail screen watches and starts the work behind it:
 * applying, downloading, previewing and setting a wallpaper. Each job is handed to a top-level
 * function that receives this view model and writes back into its mutable fields. Work started
 * here runs in viewModelScope with the dispatcher as exception handler, so it is cancelled when
 * the view model is cleared.
 */
package app.wallpaper.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.keyboard.diff.AppliedState
import app.keyboard.diff.EmoticonState as ApplyState
import app.keyboard.diff.LoadingState as BusyState
import app.keyboard.diff.ColorChangedEvent
import app.loader.CompletionEvent
import app.state.ExceptionHandlerImpl
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import rewarded.RewardedAds

/**
 * The public LiveData fields are the same objects as the internal mutable ones, exposed under a
 * second name: [result] (the set-as sheet, asked for by [emitRefresh]) is mutableEvent, and [event]
 * (the unlock ad that [lockStateCoroutine] hands on) is mutableResult.
 */
class WallpaperViewModel(application: Application) : AndroidViewModel(application) {
    internal val mutableState = MutableLiveData<ApplyState>()
    val state: MutableLiveData<ApplyState> = mutableState

    internal val mutableEvent = MutableLiveData<CompletionEvent>()

    internal val mutableProgress = MutableLiveData<CompletionEvent>()
    val progress: MutableLiveData<CompletionEvent> = mutableProgress

    internal val mutableResult = MutableLiveData<CompletionEvent>()
    val result: MutableLiveData<CompletionEvent> = mutableEvent
    val event: MutableLiveData<CompletionEvent> = mutableResult

    internal val sizeSpec = RewardedAds
    val dispatcher = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 21)
    var applyInProgress = false

    fun applyWallpaper(wallpaper: Wallpaper) {
        val stateValue = mutableState.value
        // An unset (null) state passes this check. While the state is ColorChangedEvent,
        // AppliedState or BusyState, repeated calls do nothing.
        if (stateValue !is ColorChangedEvent && stateValue !is AppliedState && stateValue !is BusyState) {
            viewModelScope.launch(dispatcher) { lockStateCoroutine(wallpaper, this@WallpaperViewModel) }
        }
    }

    fun downloadWallpaper(wallpaper: Wallpaper) {
        // The two coroutines start together and run concurrently; neither waits for the other.
        viewModelScope.launch(dispatcher) { randomDelayCoroutine(wallpaper, this@WallpaperViewModel) }
        viewModelScope.launch(dispatcher) { progressCounterCoroutine(this@WallpaperViewModel) }
    }

    fun emitRefresh() {
        mutableEvent.value = CompletionEvent(Unit)
    }

    suspend fun loadPreview(wallpaper: Wallpaper) = delayedWallpaperLoader(wallpaper, this)

    /**
     * Nothing is launched here, so the caller's coroutine runs it. Because mutableState.value is
     * set after the save, that caller must be on the main thread, as LiveData requires.
     */
    suspend fun setAsWallpaper(wallpaper: Wallpaper) = applyWallpaperCoroutine(this, wallpaper)
}
