package app.hashtag

import android.app.Application
import app.keyboard.diff.ClearEvent
import com.syrovio.hashtag.data.model.Hashtag
import hashtag.storage.HashtagStorage

/**
 * Stores the unlock before posting ClearEvent. Writing value must happen on the main thread.
 */
suspend fun loadHashtagAction(viewModel: HashtagViewModel, hashtag: Hashtag) {
    HashtagStorage.instance.addUnlockedHashtag(viewModel.getApplication<Application>(), hashtag)
    viewModel.hashtagsMutable.value = ClearEvent
}
