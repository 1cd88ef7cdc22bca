/*
 * Bundles several unrelated one-argument callbacks into one Function1. The kind value chooses the
 * branch, and owner and extra carry what that branch needs. Each branch casts owner, extra and the
 * argument to the types it expects, so a caller must pair the kind with matching values or the
 * cast throws ClassCastException. Every branch returns Unit, and any kind other than 1 to 6 takes
 * the future-completion branch.
 */
package app.zallerio.picker

import android.content.Intent
import android.os.Handler
import androidx.recyclerview.widget.GridLayoutManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.util.BundleUtils
import analytics.EventBuilder
import app.wallpaper.setup.WallpaperSetupFragment
import com.syrovio.emoji.emojipicker.EmojiPickerView
import com.syrovio.emoticon.ui.detail.EmoticonContentDetailActivity
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import wallpaper.preview.WallpaperPreviewFragment
import java.util.concurrent.CancellationException

class ZalleRioActionLambda(
    private val owner: Any?,
    private val kind: Int,
    private val extra: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Removes the pending handler callback.
            1 -> {
                (owner as Handler).removeCallbacks(extra as Runnable)
                return Unit
            }

            // Cancels the job while it is still active.
            2 -> {
                val job = owner as Job
                if (job.isActive) {
                    job.cancel(CancellationException("Flow was aborted, no more elements needed"))
                }
                return Unit
            }

            // Opens the set-as dialog for a wallpaper.
            3 -> {
                val wallpaper = owner as Wallpaper
                val dialog = WallpaperSetupFragment()
                dialog.arguments = BundleUtils.bundleOf("wallpaper" to wallpaper)
                val host = extra as WallpaperPreviewFragment?
                if (host != null) dialog.callbacks = host
                dialog.show(host!!.childFragmentManager, "set_as")
                return Unit
            }

            // Scrolls the emoji picker to the first item of a category.
            4 -> {
                // The argument is the index of the chosen category.
                val index = (p as Number).toInt()
                val view = owner as EmojiPickerView
                val categories = view.emojiPickerItems.groups
                // Sums the item counts of all categories before the index. For groups of 10, 25
                // and 8 items and index 2, the total is 35, which is the position of the third
                // category's first item. Index 0 gives 0.
                var total = 0
                for (leading in categories.take(index)) {
                    total += leading.itemCount
                }
                val layoutManager = extra as GridLayoutManager
                // An offset of 0 puts that first item at the top edge of the grid.
                layoutManager.scrollToPositionWithOffset(total, 0)
                // Requests a redraw of the picker after the jump.
                view.invalidate()
                return Unit
            }

            // Opens the detail screen of an emoticon content.
            5 -> {
                val sticker = p as Content
                val activity = owner as EmoticonDetailActivity
                val launcher = activity.resultLauncher
                val emoticonType = activity.emoticonType
                val parent = extra as Emoticon
                // The content, its parent emoticon and the activity's emoticon type travel as
                // extras. The launch goes through the activity's result launcher, so any result
                // returns to that activity.
                val emoticonContent = Intent(activity, EmoticonContentDetailActivity::class.java)
                emoticonContent.putExtra("emoticon_content", sticker)
                emoticonContent.putExtra("emoticon", parent)
                emoticonContent.putExtra("emoticon_type", emoticonType)
                launcher.launch(emoticonContent)
                return Unit
            }

            // Fills the event parameters with the value and the duration in seconds.
            6 -> {
                val builder = p as EventBuilder
                builder.put("value", owner as String)
                // The duration is in milliseconds, and whole seconds are sent, truncated: 2500 ms
                // becomes "2". When it is null, no duration parameter is added.
                val durationMs = extra as Long?
                if (durationMs != null) {
                    builder.put("duration", (durationMs / 1000L).toString())
                }
                return Unit
            }

            // Completes the future from the finished deferred result.
            else -> {
                // A null throwable means the deferred finished normally.
                val throwable = p as Throwable?
                val completer = owner as CallbackToFutureAdapter.Completer<Any?>
                if (throwable != null) {
                    // Cancellation marks the future cancelled rather than failed, and any other
                    // error fails it.
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    val result = extra as Deferred<Any?>
                    // getCompleted throws IllegalStateException unless the deferred has already
                    // completed, so this branch must run only after completion.
                    completer.set(result.getCompleted())
                }
                return Unit
            }
        }
    }
}
