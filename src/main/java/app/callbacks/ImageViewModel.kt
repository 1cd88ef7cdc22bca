package app.callbacks

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.state.ExceptionHandlerImpl
import com.syrovio.keyboard.data.model.Image
import app.jalvomex.WallpaperMakerViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ImageViewModel(application: Application) : WallpaperMakerViewModel(application) {

    val mutableLoading3 = MutableLiveData<List<Image>>()
    val loading3: LiveData<List<Image>> = mutableLoading3

    var image: Image? = null
    val mutableReady = MutableLiveData<Boolean>()
    var query: String? = null
    val ready: LiveData<Boolean> = mutableReady
    /**
     * Typed as Any. ProgressLoop reads any value that is not a ColorChangedEvent as progress 0.
     */
    val mutableCounter = MutableLiveData<Any>()
    val counter: LiveData<Any> = mutableCounter
    private val mutableSelectedUrl = MutableLiveData<String>()
    /** The url of a picked image of the user's own, for the listener. */
    val selectedUrl: LiveData<String> = mutableSelectedUrl

    val dispatcher = ExceptionHandlerImpl(CoroutineExceptionHandler, 11)

    init {
        mutableReady.value = true

        // Background loading starts as soon as the view model is built. It is cancelled with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            loadBackgrounds(application, this@ImageViewModel)
        }
    }

    /**
     * A cropped image from the gallery becomes the background: its uri is handed on as the
     * selected url. The title is not kept.
     */
    fun addImage(uri: Uri, title: String) {
        mutableSelectedUrl.value = uri.toString()
    }
}
