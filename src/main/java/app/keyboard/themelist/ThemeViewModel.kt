/*
 * Holds the tab list and loading flag that ThemeTabsFragment fills and observes, plus the extra
 * coroutine context its loading coroutine runs with.
 */
package app.keyboard.themelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.state.ExceptionHandlerImpl
import com.syrovio.wallpaper.data.model.Tab
import kotlinx.coroutines.CoroutineExceptionHandler

class ThemeViewModel(application: Application) : AndroidViewModel(application) {

    val tabsSource = MutableLiveData<List<Tab>>()
    /**
     * Same object as tabsSource, so writes there reach observers of tabs.
     */
    val tabs = tabsSource
    val loadingSource = MutableLiveData<Boolean>()
    val loading = loadingSource

    val repository = ExceptionHandlerImpl(CoroutineExceptionHandler, 8)
}
