package app.startup

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.store.appDataStore
import app.util.ValueHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The splash screen's state: whether the user has consented, the start-up progress, and the event
 * that lets the splash move on.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    /** Set when the start-up work begins, so it runs once per view model. */
    val startStateFlagFlag = AtomicBoolean(false)

    /** The stored consent, as the data store emits it. */
    val consent = MutableLiveData<Boolean>()

    /** Start-up progress in percent, for the progress bar. */
    val progress = MutableLiveData<Int>()

    /** Completed once the items that the launching intent names are loaded (IntentStartup). */
    val intentLoaded = CompletableDeferred<Unit>()

    /** Posted once start-up is over (or has failed), as a one-shot event. */
    val navigationState = MutableLiveData<ValueHolder>()

    /** A failed start-up step still lets the splash move on. */
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        navigationState.value = ValueHolder(Unit)
    }

    init {
        // Follows the stored consent for as long as the view model lives.
        viewModelScope.launch {
            SplashDataLoader(application.appDataStore, this@SplashViewModel).invoke()
        }
    }

    companion object {
        /** Whether the user has accepted the privacy policy. */
        val consentKey = booleanPreferencesKey("privacy_policy_accepted")
    }
}
