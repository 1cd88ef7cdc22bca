package setsuccess

import app.preview2.AdPlaceholderViewModel
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity
import kotlin.jvm.internal.Lambda

/**
 * Callbacks of the wallpaper-set success screen, by kind: 0 a new pending ad slot position (loads
 * an ad for it), 1 an ad slot was bound (queued), 2 an ad slot was unbound (dropped from the
 * queue), anything else the feed list (submitted to the adapter).
 */
class SuccessHandler(val activity: WallpaperSetSuccessActivity, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        val viewModel: AdPlaceholderViewModel = activity.viewModel
        when (kind) {
            0 -> {
                // null means no slot is waiting for an ad.
                val position = o as Int? ?: return
                viewModel.requestLoad(activity, position)
            }
            1 -> {
                val position = o as Int
                // A slot bound again while it still waits is not queued twice.
                if (!viewModel.pendingQueue.contains(position)) {
                    viewModel.pendingQueue.add(position)
                }
                viewModel.resultLiveData.value = viewModel.pendingQueue.peek()
            }
            2 -> {
                val position = o as Int
                viewModel.pendingQueue.remove(position)
                viewModel.resultLiveData.value = viewModel.pendingQueue.peek()
            }
            else -> {
                val list = o as List<*>
                activity.adapter.submitList(list)
            }
        }
    }
}
