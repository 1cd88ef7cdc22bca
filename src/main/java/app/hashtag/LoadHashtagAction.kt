/*
 * Marks the hashtag as unlocked, then sets ClearEvent on hashtagsMutable; assigning .value must
 * happen on the main thread.
 */
package app.hashtag

import android.app.Application
import app.keyboard.diff.ClearEvent
import com.syrovio.hashtag.data.model.Hashtag
import hashtag.storage.addUnlockedHashtag

suspend fun loadHashtagAction(viewModel: HashtagViewModel, hashtag: Hashtag) {
    addUnlockedHashtag(viewModel.getApplication<Application>(), hashtag)
    viewModel.hashtagsMutable.value = ClearEvent
}
