/*
 * Loads a category's emoticons and publishes the state as LiveData for the fragment. loadEmoticons
 * sets loading to true and empty to false at once. It then runs EmoticonLoader in viewModelScope,
 * stores the result and clears loading. Failures go to CoroutineErrorHandler.
 */
package emoticon.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.emoticon.data.EmoticonLoader
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import kotlinx.coroutines.launch

class EmoticonViewModel(application: Application) : AndroidViewModel(application) {

    val emoticonsData =    MutableLiveData<List<Emoticon>>()
    val emoticons: MutableLiveData<List<Emoticon>> = emoticonsData

    val loadingData =    MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingData

    val emptyData =    MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> = emptyData

    val helper = CoroutineErrorHandler(this)

    fun loadEmoticons(category: Int) {
        loadingData.value = true
        emptyData.value = false

        viewModelScope.launch(helper) {
            val result = EmoticonLoader
                .loadEmoticons(category, getApplication())

            emoticonsData.value = result

            // empty becomes true for a null result and for an empty list alike. It is set before
            // loading is cleared.
            if (result.isNullOrEmpty()) {
                emptyData.value = true
            }

            loadingData.value = false
        }
    }
}
