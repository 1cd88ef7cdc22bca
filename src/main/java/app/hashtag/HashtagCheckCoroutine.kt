/*
 * Picks the hashtag's displayed state from two stored tag lists read on the IO dispatcher. A
 * hashtag in the locked list becomes AppliedState, otherwise ClearEvent, unless the applied-list
 * check below fails, which gives LockedState.
 */
package app.hashtag

import android.app.Application
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.loader.CompletionEvent
import com.syrovio.hashtag.data.model.Hashtag
import hashtag.storage.HashtagStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HashtagViewModel.checkHashtag(hashtag: Hashtag) {
    val context = getApplication<Application>()
    val lockedTags = withContext(Dispatchers.IO) {
        HashtagStorage.fetchLockedTags(context)
    }
    val isLocked = !lockedTags.isNullOrEmpty() && lockedTags.any { it == hashtag }
    val appliedTags = withContext(Dispatchers.IO) {
        HashtagStorage.fetchHashtagTags(context)
    }
    // only type-1 locks under an active limit have to be found in the second list
    val isHashtagApplied =
        if (hashtag.lock?.type == 1 && repository.isLockEnabled) appliedTags.any { it == hashtag }
        else true

    hashtags.value =
        if (isLocked)
            AppliedState
        else if (isHashtagApplied)
            ClearEvent
        else LockedState
    // This is posted whenever the hashtag is missing from the applied list, even when the
    // locked-list check already chose AppliedState.
    if (!isHashtagApplied) errorLiveData.value = CompletionEvent(repository)
}
