/*
 * Marks the pending selection as unlocked. It is saved on the IO dispatcher, its lock is cleared
 * in the shown list, and ClearEvent is posted. Without a selection nothing happens.
 */
package app.ixvetia

import android.app.Application
import app.keyboard.diff.ClearEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshDiyVideos(viewModel: JalvoMexViewModel) {
    val selected = viewModel.selectedImage ?: return
    val context = viewModel.getApplication<Application>()
    withContext(Dispatchers.IO) {
        saveUnlockedImage(context, "diy_videos.json", selected)
    }
    val current = viewModel.diyVideosLive.value.orEmpty()
    viewModel.diyVideosLive.value = current.map {
        if (it == selected) it.copy(lock = null) else it
    }
    viewModel.eventsLive.value = ClearEvent
}
