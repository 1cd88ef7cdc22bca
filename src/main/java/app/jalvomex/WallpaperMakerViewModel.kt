/*
 * Holds the video maker's state as pairs of LiveData: a writable field that the coroutine classes
 * write to directly, and a read-only view of it. It also starts copying a picked video into app
 * storage.
 */
package app.jalvomex

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.loader.CompletionEvent
import kotlinx.coroutines.launch

open class WallpaperMakerViewModel(
    application: Application
) : AndroidViewModel(application) {
    @JvmField val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableError = MutableLiveData<CompletionEvent>()
    val error: LiveData<CompletionEvent> = mutableError
    val mutableThumbnail = MutableLiveData<CompletionEvent>()
    val thumbnail: LiveData<CompletionEvent> = mutableThumbnail
    val dataSource: CoroutineErrorHandler = CoroutineErrorHandler(this)

    @SuppressLint("NullSafeMutableLiveData")
    fun loadVideo(uri: Uri, prefix: String) {
        if ("content" != uri.scheme) {
            val value = uri.toString()
            mutableError.value = CompletionEvent(value)
            return
        }

        mutableLoading.value = true
        // Runs with dataSource in the coroutine context. LocalizeUriCoroutine later sets loading
        // back to false.
        viewModelScope.launch(dataSource) {
            LocalizeUriCoroutine(this@WallpaperMakerViewModel, uri, prefix).localize()
        }
    }
}
