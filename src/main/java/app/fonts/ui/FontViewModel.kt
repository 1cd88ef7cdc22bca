/*
 * Loads the font list once, when the view model is created, in viewModelScope. It publishes the
 * list and a loading flag through LiveData, which FontListFragment observes.
 */
package app.fonts.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.font.ZalleRioRepository
import app.state.ExceptionHandlerImpl
import com.syrovio.zallerio.ZalleRio
import app.font.Alphabet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class FontViewModel(application: Application) : AndroidViewModel(application) {

    private val fontsData = MutableLiveData<List<ZalleRio>>()
    val fonts: MutableLiveData<List<ZalleRio>> = fontsData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingData


    init {
        // Set before launching, so observers see true first; it turns false only after the list is
        // published.
        loadingData.value = true
        // Errors thrown in the block go to ExceptionHandlerImpl. The lines after a throwing call
        // then do not run, so loading stays true.
        viewModelScope.launch(ExceptionHandlerImpl(CoroutineExceptionHandler, 24)) {
            // The repository result is copied into a mutable list so the default font can be
            // placed first, at index 0.
            val fonts = ZalleRioRepository.loadFonts(0, getApplication()).toMutableList()
            fonts.add(0, Alphabet.defaultFont)
            // Assigning value directly works because viewModelScope runs on the main dispatcher.
            fontsData.value = fonts

            loadingData.value = false
        }
    }
}
