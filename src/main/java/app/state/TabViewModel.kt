package app.state

import android.app.Application

import androidx.lifecycle.A_2
import androidx.lifecycle.AndroidViewModel

import com.syrovio.wallpaper.data.model.Tab

import app.coroutines.ExceptionHandlerKey

/**
 * Holds the tab list and loading flag that TabLoader posts.
 */
class TabViewModel(application: Application) : AndroidViewModel(application) {

    val mutableTabs = A_2<List<Tab>>()
    val tabs: A_2<List<Tab>> = mutableTabs

    val mutableLoading = A_2<Boolean>()
    val loading: A_2<Boolean> = mutableLoading

    /**
     * The second argument is 1 here and 0 in NotificationPermissionViewModel.
     */
    val exceptionHandler = ExceptionHandlerImpl(ExceptionHandlerKey, 1)
}
