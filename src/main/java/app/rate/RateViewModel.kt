/*
 * Shared state for the rate dialog. It holds the selected rating, starting at 0, and four one-shot
 * CompletionEvent streams that the fragment's observers react to. Creating it records in
 * preferences that the dialog has been shown.
 */
package app.rate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.loader.CompletionEvent
import app.util.PreferenceStore

class RateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 0 means no star is selected. Star clicks write 1 to 5.
     */
    val ratingData = MutableLiveData(0)
    val rating: LiveData<Int> = ratingData

    val sendResultData = MutableLiveData<CompletionEvent>()
    val sendResult: LiveData<CompletionEvent> = sendResultData

    val feedbackData = MutableLiveData<CompletionEvent>()
    val feedback: LiveData<CompletionEvent> = feedbackData

    val submitData = MutableLiveData<CompletionEvent>()
    val submit: LiveData<CompletionEvent> = submitData

    val dismissData = MutableLiveData<CompletionEvent>()
    val dismiss: LiveData<CompletionEvent> = dismissData

    /**
     * The flag is written as soon as the view model is created, before any rating, and apply()
     * saves it asynchronously.
     */
    init {
        PreferenceStore.getInstance(application).preferences
            .edit()
            .putBoolean("rate_dialog_shown", true)
            .apply()
    }
}
