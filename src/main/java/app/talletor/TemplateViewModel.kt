/*
 * Loads the text-art templates as soon as the view model is created and again on each
 * loadTemplates call, then publishes the list through templates.
 */
package app.talletor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.state.ExceptionHandlerImpl
import com.syrovio.emoticon.data.model.TalleTorTemplate
import emoticon.store.LoadTextArtTemplates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateViewModel(application: Application) :
    AndroidViewModel(application) {

    val templates = MutableLiveData<List<TalleTorTemplate?>?>()
    val templatesData = templates

    init {
        loadTemplates()
    }

    fun loadTemplates() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; uncaught
        // exceptions go to the given handler.
        viewModelScope.launch(ExceptionHandlerImpl(CoroutineExceptionHandler, 18)) {
            val app: Application = getApplication()
            templates.value = (
                withContext(Dispatchers.IO) {
                    LoadTextArtTemplates(app)
                }
            )
        }
    }
}
