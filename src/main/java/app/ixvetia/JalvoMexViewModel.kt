/*
 * Holds the sheet's state shared by the fragment, its observer and the top-level loaders: the
 * pending selection, the video list, the loading flag and the events. Each MutableLiveData is
 * exposed through a read-only LiveData view.
 */
package app.ixvetia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.keyboard.diff.EmoticonState
import app.state.ExceptionHandlerImpl
import com.syrovio.keyboard.data.model.Image
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class JalvoMexViewModel(application: Application) : AndroidViewModel(application) {

    var selectedImage: Image? = null

    val diyVideosLive = MutableLiveData<List<Image>>()
    val diyVideosView: LiveData<List<Image>> = diyVideosLive

    val loadingLive = MutableLiveData<Boolean>()
    val loadingView: LiveData<Boolean> = loadingLive

    val eventsLive = MutableLiveData<EmoticonState>()
    val eventsView: LiveData<EmoticonState> = eventsLive

    val ioLoader = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 4)

    init {
        // Set before the load starts so the progress bar shows at once; loadDiyVideos sets it back
        // to false.
        loadingLive.value = true
        viewModelScope.launch(ioLoader) {
            loadDiyVideos(application, this@JalvoMexViewModel)
        }
    }
}
