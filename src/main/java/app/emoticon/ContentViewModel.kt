package app.emoticon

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
}
