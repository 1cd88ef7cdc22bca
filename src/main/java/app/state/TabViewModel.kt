/*
 * Holds the tab list and loading flag that TabLoader sets for a screen to observe; tabs and
 * loading are the same objects as their mutable fields.
 */
package app.state

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel

import com.syrovio.wallpaper.data.model.Tab

import kotlinx.coroutines.CoroutineExceptionHandler

class TabViewModel(application: Application) : AndroidViewModel(application) {

    val mutableTabs = MutableLiveData<List<Tab>>()
    val tabs: MutableLiveData<List<Tab>> = mutableTabs

    /**
     * Starts with no value, so loading reads null until TabLoader first sets it.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    val exceptionHandler = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 1)
}
