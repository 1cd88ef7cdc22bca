package app.unlock

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads.IntervalAd

/**
 * Creates [UnlockViewModel] instances.
 *
 * @param repository ad shown to unlock the content
 */
class UnlockViewModelFactory(
    private val repository: IntervalAd?,
    private val application: Application,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; because the cast is unchecked, asking for another type fails where
     * the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UnlockViewModel(repository, application) as T
    }

}
