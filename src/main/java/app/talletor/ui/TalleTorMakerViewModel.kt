/*
 * Holds the maker's state as LiveData pairs: a mutable field that listeners and callbacks write
 * sits beside a read-only view that screens observe. Construction starts loading the font
 * elements.
 */
package app.talletor.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loader.CompletionEvent
import app.text.TextContent
import com.syrovio.emoticon.data.model.TalleTorElement
import emoticon.store.LoadTextArtElements
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TalleTorMakerViewModel(application: Application) : AndroidViewModel(application) {

    val elementsData = MutableLiveData<List<TextContent>>()
    val elements: LiveData<List<TextContent>> = elementsData

    val columnsData = MutableLiveData<Int>()
    val columns: LiveData<Int> = columnsData

    val fontsData = MutableLiveData<List<TalleTorElement>>()
    val fonts: LiveData<List<TalleTorElement>> = fontsData

    val inputData = MutableLiveData<String>()
    val input: LiveData<String> = inputData

    val resultData = MutableLiveData<CompletionEvent>()
    val result: LiveData<CompletionEvent> = resultData

    init {
        // Loading runs on the IO dispatcher and the result is set on the main thread;
        // viewModelScope cancels the load if the view model is cleared first.
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                LoadTextArtElements(getApplication())
            }
            fontsData.value = list
        }
    }
}
