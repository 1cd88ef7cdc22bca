package app.talletor

import android.app.Application
import androidx.lifecycle.A_2
import androidx.lifecycle.viewModelScope
import app.state.ExceptionHandlerImpl
import com.syrovio.emoticon.data.model.TalleTorTemplate
import emoticon.store.LoadTextArtTemplates
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateViewModel(application: Application) :
    androidx.lifecycle.a_2(application) {

    val templates = A_2<List<TalleTorTemplate?>?>()
    val templatesData = templates

    init {
        // Loading starts once, when the view model is created; failures go to the given exception
        // handler.
        viewModelScope.launch(ExceptionHandlerImpl(CoroutineExceptionHandler, 18)) {
            val app: Application = d()
            templates.g(
                withContext(Dispatchers.IO) {
                    LoadTextArtTemplates(app)
                }
            )
        }
    }
}
