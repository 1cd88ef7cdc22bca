package app.emoticon

import event.UnlockRequest
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.AppConfig

class ContentViewModel(application: Application) : AndroidViewModel(application) {

    // внутренний MutableLiveData для saveState
    val mutableSaveState = MutableLiveData<Boolean>()
    /**
     * Read-only view of the same LiveData. mutableSaveState stays public because ContentSaveJob
     * sets it from outside the class.
     */
    val saveState: LiveData<Boolean> get() = mutableSaveState

    // внутренний MutableLiveData для message
    private val mutableMessage = MutableLiveData<String?>()
    val message: LiveData<String?> get() = mutableMessage

    // конфиг источника
    val sourceConfig = AppConfig

    /** The bio on screen; a vip one may be used only once unlocked. */
    var item = ShownBio(vip = false)

    /** Whether the bio on screen may be used. */
    val accessState = MutableLiveData<Boolean>()
    val unlocked: LiveData<Boolean> get() = accessState

    /** Asks for the unlock of a vip bio that is not unlocked yet. */
    val unlockRequests = MutableLiveData<UnlockRequest>()
}

/** What the detail screen knows of the bio it shows. */
data class ShownBio(val vip: Boolean)
