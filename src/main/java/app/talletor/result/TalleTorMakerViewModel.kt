/*
 * Saves a text-art Content off the main thread and signals that it finished through the state
 * LiveData. save launches in viewModelScope, runs saveDiyTextArts on the IO dispatcher, then posts
 * a CompletionEvent once back on the scope's dispatcher.
 */
package app.talletor.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diy.saveDiyTextArts
import app.loader.CompletionEvent
import com.syrovio.wallpaper.data.model.emoticon.Content
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalleTorMakerViewModel(application: Application) : AndroidViewModel(application) {

    private val _state = MutableLiveData<CompletionEvent>()
    val state: LiveData<CompletionEvent> = _state

    /**
     * Swallows every exception thrown by the save. A failed save therefore emits no
     * CompletionEvent and does not crash the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    fun save(content: Content) {
        viewModelScope.launch(exceptionHandler) {
            val application = getApplication<Application>()
            withContext(Dispatchers.IO) {
                saveDiyTextArts(application, content)
            }
            // Runs only after withContext returns, back on viewModelScope's main dispatcher, where
            // setting value directly is allowed.
            _state.value = CompletionEvent(Unit)
        }
    }
}
