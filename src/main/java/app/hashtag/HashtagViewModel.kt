/*
 * Holds LiveData state for a hashtag screen, along with AppConfig as repository and an
 * ExceptionHandlerImpl helper. The loading and error fields wrap their mutable fields in read-only
 * LiveData views.
 */
package app.hashtag

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.AppConfig
import app.loader.CompletionEvent
import app.state.ExceptionHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler

class HashtagViewModel(application: Application) : AndroidViewModel(application) {
    val hashtagsMutable = MutableLiveData<Any>()
    /**
     * This is the same object as hashtagsMutable and is still typed as MutableLiveData, so readers
     * and writers share one instance.
     */
    val hashtags: MutableLiveData<Any> = hashtagsMutable
    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable
    val errorLiveData = MutableLiveData<CompletionEvent>()
    val error: LiveData<CompletionEvent> = errorLiveData
    /** Posts once an applied hashtag has been stored. */
    val data = MutableLiveData<CompletionEvent>()
    val repository = AppConfig
    val actionHelper = ExceptionHandlerImpl(CoroutineExceptionHandler, 23)
}
