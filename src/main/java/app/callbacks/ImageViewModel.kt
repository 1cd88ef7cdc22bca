package app.callbacks

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.state.ExceptionHandlerImpl
import com.syrovio.keyboard.data.model.Image
import app.jalvomex.WallpaperMakerViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ImageViewModel(application: Application) : WallpaperMakerViewModel(application) {

    private val mutableLoading3 = MutableLiveData<Boolean>()
    val loading3: LiveData<Boolean> = mutableLoading3

    var image: Image? = null
    private val mutableReady = MutableLiveData<Boolean>()
    var query: String? = null
    val ready: LiveData<Boolean> = mutableReady
    /**
     * Typed as Any. ProgressLoop reads any value that is not a LoadingProgress as progress 0.
     */
    val mutableCounter = MutableLiveData<Any>()
    val counter: LiveData<Any> = mutableCounter

    private val dispatcher = ExceptionHandlerImpl(CoroutineExceptionHandler, 11)

    init {
        mutableReady.value = true

        // Background loading starts as soon as the view model is built. It is cancelled with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            LoadBackgroundsCoroutine(application, this@ImageViewModel).invoke(this)
        }
    }
}
