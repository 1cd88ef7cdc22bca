package emoticon.list

import android.app.Application
import androidx.lifecycle.A_2
import androidx.lifecycle.a_2
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.emoticon.data.EmoticonLoader
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import kotlinx.coroutines.launch

class EmoticonViewModel(application: Application) : a_2(application) {

    val emoticonsData =    A_2<List<Emoticon>>()
    val emoticons: A_2<List<Emoticon>> = emoticonsData

    val loadingData =    A_2<Boolean>()
    val loading: A_2<Boolean> = loadingData

    val emptyData =    A_2<Boolean>()
    val empty: A_2<Boolean> = emptyData

    val helper = CoroutineErrorHandler(this)

    fun loadEmoticons(category: Int) {
        loadingData.g(true)
        // Empty is cleared before each load so an earlier empty state is hidden while loading.
        emptyData.g(false)

        viewModelScope.launch(helper) {
            val result = EmoticonLoader
                .loadEmoticons(category, d())

            emoticonsData.g(result)

            // Only an empty result sets this; otherwise it keeps the false set at load start.
            if (result.isEmpty()) {
                emptyData.g(true)
            }

            // Skipped if the loader throws, so loading is cleared here only after a successful
            // load.
            loadingData.g(false)
        }
    }
}
