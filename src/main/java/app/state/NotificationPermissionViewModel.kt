/*
 * Holds the one-shot events a screen observes and decides whether to ask for the notification
 * permission. requestNotificationPermission first passes a remote flag, three ad-scene readiness
 * checks and a stored flag. Only on API 33 and up, with the permission missing, does it post the
 * permission name on denied, run SaveFlagLambda through DataStore.edit and return true.
 * PendingItemLoader posts to request and result and calls that method.
 */
package app.state

import android.app.Application
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel

import com.syrovio.wallpaper.data.model.Wallpaper

import app.ads.interstitial.InterstitialAd
import app.ads.appopen.AppOpenAd
import valrovia.ValroViaRegistry
import app.admanager.AdManager
import androidx.core.content.ContextCompat
import app.api.RemoteConfigHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import app.data.store.appDataStore
import kotlinx.coroutines.flow.first
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.loader.CompletionEvent
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.MutablePreferences

class NotificationPermissionViewModel(application: Application) : AndroidViewModel(application) {

    val exceptionHandler = ExceptionHandlerImpl(CoroutineExceptionHandler.Key, 0)

    val mutableRequest = MutableLiveData<CompletionEvent>()
    /**
     * request, result and denied are the same objects as their mutable fields, not copies.
     */
    val request: MutableLiveData<CompletionEvent> = mutableRequest

    val mutableResult = MutableLiveData<CompletionEvent>()
    val result: MutableLiveData<CompletionEvent> = mutableResult

    val mutableDenied = MutableLiveData<CompletionEvent>()
    val denied: MutableLiveData<CompletionEvent> = mutableDenied

    var notificationChecked = false

    /**
     * Every early exit returns false; it must run on the main thread because posting to denied
     * uses setValue.
     */
    suspend fun requestNotificationPermission(): Boolean {
        if (RemoteConfigHelper.getString("r_n_p") != "1") return false
        val openScene = ValroViaRegistry.findScene(AppOpenAd.instance.oid as String)
        // A scene that is found and ready ends the check; a missing scene does not.
        if (openScene != null && openScene.ready) return false
        val splashScene = ValroViaRegistry.findScene(AdManager.oid as String)
        if (splashScene != null && splashScene.ready) return false
        val interScene = ValroViaRegistry.findScene(InterstitialAd.instance.oid as String)
        if (interScene != null && interScene.ready) return false
        val dataStore = getApplication<Application>().appDataStore
        val prefs = dataStore.data.first()
        val key = permissionKey
        // get returns null when the key was never written, so an absent flag counts as not
        // requested.
        var requested = prefs.get(key)
        if (requested != true) {
            if (Build.VERSION.SDK_INT >= 33) {
                val perm = "android.permission.POST_NOTIFICATIONS"
                val application = getApplication<Application>()
                val result = ContextCompat.checkSelfPermission(application, perm)
                // Zero is PERMISSION_GRANTED, so any other value means not granted.
                if (result != 0) {
                    val emitResult = CompletionEvent(perm)
                    mutableDenied.value = emitResult
                    dataStore.edit(SaveFlagLambda(this, null) as suspend (MutablePreferences) -> Unit)
                    return true
                }
            }
        }
        return false
    }

    val permissionKey = booleanPreferencesKey("requested_notification_permission")
}
