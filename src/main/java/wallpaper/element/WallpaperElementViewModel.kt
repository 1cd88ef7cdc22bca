package wallpaper.element

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrovio.wallpaper.data.model.DynamicElement
import kotlinx.coroutines.launch

/**
 * Element list of the dynamic makers and the download of the element picked from it. reload
 * lists the local background files instead of the server elements. state follows the download:
 * ClearEvent when an element is picked, progress events while its images load, AppliedState
 * when they are ready.
 */
class WallpaperElementViewModel(reload: Boolean, application: Application) : AndroidViewModel(application) {
    @JvmField val items = MutableLiveData<List<Any>>()
    val loading = MutableLiveData<Boolean>()
    val state = MutableLiveData<Any?>()

    /** The element picked for download; null lets the next pick through. */
    var element: DynamicElement? = null

    init {
        loading.value = true
        viewModelScope.launch { onBegin(reload) }
    }

    /**
     * Downloads the picked element's images while the progress counts up; nothing without a
     * picked element.
     */
    fun onFinish() {
        val picked = element ?: return
        viewModelScope.launch { preloadElementImages(picked) }
        viewModelScope.launch { incrementProgress() }
    }
}
