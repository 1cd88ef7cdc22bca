/*
 * Loads hashtags from HashtagStorage and exposes them, with loading and empty flags, as LiveData
 * for the list screen. Each public LiveData is the same object as its short-named field, so a
 * write to either reaches observers. Loading starts in init and loadInitialState can rerun it; the
 * coroutines run in viewModelScope with scope added to their context.
 */
package app.hashtag.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.icons.Flagged
import hashtag.storage.HashtagStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HashtagViewModel(
    application: Application
) : AndroidViewModel(application) {

    val hi_data: MutableLiveData<List<Flagged>> = MutableLiveData<List<Flagged>>()
    val hashtags: MutableLiveData<List<Flagged>> = hi_data
    val lo_data = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = lo_data
    val em_data: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> = em_data

    val scope = CoroutineErrorHandler(this)

    init {
        loadInitialState()
    }

    /**
     * Reads the stored list in the caller's context and fetches tags on the IO dispatcher. It then
     * wraps each stored item as Flagged, keeping the stored order.
     */
    suspend fun loadHashtagItems(): List<Flagged> {
        val application = getApplication<Application>()
        val hashtags = HashtagStorage.readHashtags(application)
        val fetchedHashtags = withContext(Dispatchers.IO) { HashtagStorage.fetchHashtagTags(application) }
        return ArrayList<Flagged>(
            hashtags.size
        ).apply {
            for (item in hashtags) {
                add(
                    Flagged(
                        item,
                        item.lock?.run {
                            type != 1
                        } ?: true || item in fetchedHashtags
                    )
                )
            }
        }
    }

    fun loadInitialState() {
        // The flags are set before the launch, so observers see the spinner and a hidden footer at
        // once.
        lo_data.value = true
        em_data.value = false
        viewModelScope.launch(scope) {
            val loadHashtagItems = loadHashtagItems()
            hi_data.value = loadHashtagItems
            // empty is only ever set to true here; it was reset to false before the launch, so a
            // non-empty result leaves it false.
            if (loadHashtagItems.isEmpty()) em_data.value = true
            lo_data.value = false
        }
    }

}
