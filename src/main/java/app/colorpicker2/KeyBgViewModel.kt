package app.colorpicker2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.keyboard.diff.KeyBg
import app.state.ExceptionHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class KeyBgViewModel(application: Application) : AndroidViewModel(application) {
    var pendingConfig: KeyBg? = null
    val mutableBgState = MutableLiveData<Any>()
    /**
     * bgState, progress and retryCount return the same mutable objects, not read-only views.
     */
    val bgState get() = mutableBgState
    val mutableProgress = MutableLiveData<Any>()
    val progress get() = mutableProgress
    val mutableRetryCount = MutableLiveData<Any>()
    val retryCount get() = mutableRetryCount
    val dispatcher = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 10)

    init {
        // Set before loading starts, so observers see it before any preset result arrives.
        progress.value = true
        // Preset loading runs in viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(dispatcher) {
            loadPresets(application, this@KeyBgViewModel)
        }
    }
}
