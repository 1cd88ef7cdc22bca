package app.emoticon

import android.app.Application
import com.syrovio.wallpaper.data.model.emoticon.Content
import event.UnlockRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import emoticon.store.loadUnlockedBios

public class ContentLoadCoroutine(
  private val viewModel: ContentViewModel,
  private val content: Content,
) {
  /**
   * Loads the unlocked contents off the main thread and publishes whether [content] is accessible;
   * a locked item that is not unlocked also emits an unlock request.
   */
  public suspend fun run() {
    val application = viewModel.getApplication<Application>()
    // The repository is read on the IO dispatcher; the state writes below happen after returning
    // to the caller's context.
    val list = withContext(Dispatchers.IO) { loadUnlockedBios(application) }
    var accessible = true
    // Non-vip items are always accessible; a vip item only when the loaded list contains an equal
    // entry.
    if (viewModel.item.vip && !list.contains(content)) {
      accessible = false
    }
    viewModel.accessState.value = accessible
    if (!accessible) {
      // An unlock request is emitted only for an inaccessible item, after the state has been
      // published.
      viewModel.unlockRequests.value = UnlockRequest(viewModel.item)
    }
  }
}
