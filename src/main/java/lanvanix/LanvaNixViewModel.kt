package lanvanix

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.action.CoroutineErrorHandler
import emoticon.store.LoadDefaultEmoticons

import com.syrovio.wallpaper.data.model.emoticon.Content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the default emoticon Content list off the main thread and publishes it as LiveData, along
 * with loading and empty flags, for the fragment to observe. A load starts when the view model is
 * created and again on every retry.
 */
class LanvaNixViewModel(application: Application) : AndroidViewModel(application) {
    private val listData = MutableLiveData<List<Content>>()
    val listState = listData
    private val loadingData = MutableLiveData<Boolean>()
    val loadingState = loadingData
    private val emptyData = MutableLiveData<Boolean>()
    val emptyState = emptyData
    private val errorHandler = CoroutineErrorHandler(this)
    init {
	        load()
    }
    fun load() {
        loadingData.value = true
        emptyData.value = false
        viewModelScope.launch(errorHandler) {
            // The read runs on Dispatchers.IO, and the results are set back in viewModelScope,
            // where assigning value is allowed.
            val list = withContext(Dispatchers.IO) { LoadDefaultEmoticons(getApplication()) }
            listData.value = list
	        // The empty flag is raised only here, and load resets it to false first, so a
	        // non-empty result keeps the footer hidden.
	        if (list.isEmpty()) emptyData.value = true
            loadingData.value = false
        }
    }
}
