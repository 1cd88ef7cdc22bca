package app.zallerio.picker

import Rb.J_2
import Rb.p0_2
import Ub.f_2
import Vb.a_2
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.util.AppCoroutineScope
import app.zallerio.storage.ZalleRioStorage
import app.zallerio.storage.saveFontJson
import app.fonts.filter.FontSelectionFilter
import app.icons.Flagged
import app.util.BundleUtils
import analytics.EventBuilder
import app.wallpaper.setup.SetWallpaperFragment
import com.syrovio.zallerio.ZalleRio
import com.syrovio.emoji.emojipicker.EmojiPickerView
import com.syrovio.emoticon.ui.detail.EmoticonContentDetailActivity
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.data.model.emoticon.Content
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import kotlinx.coroutines.launch
import ui.keyboard.ArtScale
import wallpaper.preview.WallpaperPreviewFragment
import java.util.concurrent.CancellationException

/**
 * One callback whose behaviour is picked by kind. owner, extra and the argument are cast
 * differently in each branch, so a kind paired with the wrong objects throws ClassCastException.
 */
class ZalleRioActionLambda(
    private val owner: Any?,
    private val kind: Int,
    private val extra: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Applies an unlocked cool font, or opens its detail screen otherwise.
            0 -> {
                val zalleRio = p as Flagged
                // A font for which matchesSelection is true is ignored.
                if (!FontSelectionFilter.matchesSelection(zalleRio.value)) {
                    val context = owner as Context
                    val listView = extra as ZalleRioListView
                    if (zalleRio.flag) {
                        val font = zalleRio.value as ZalleRio
                        // The in-memory selection changes at once, while storing it runs later on
                        // the coroutine.
                        FontSelectionFilter.selectedFont = font
                        AppCoroutineScope.instance.launch(AppCoroutineScope.dispatcher) {
                            saveFontJson(context, font)
                        }
                        val keyboardView = ArtScale.instance.keyboardView
                        if (keyboardView != null) {
                            // The pending key list is cleared and a full redraw is flagged before
                            // invalidate(), so every key repaints.
                            keyboardView.invalidatedKeys.clear()
                            keyboardView.invalidateAll = true
                            keyboardView.invalidate()
                        }
                        // With no callback set, the list stays open.
                        listView.onBackPressed?.invoke()
                    } else {
                        BundleUtils.launch(context, android.support.v4.media.session.b_2.f(context, zalleRio.value as ZalleRio))
                    }
                }
                return Unit
            }

            // Removes the pending handler callback.
            1 -> {
                (owner as Sb.c_2).i.removeCallbacks(extra as Runnable)
                return Unit
            }

            // Notifies the job while it is still active.
            2 -> {
                val job = owner as p0_2
                if (job.a()) {
                    job.A(a_2(extra as f_2))
                }
                return Unit
            }

            // Opens the set-as dialog for a wallpaper.
            3 -> {
                val wallpaper = owner as Wallpaper
                val dialog = SetWallpaperFragment()
                // The dialog reads the wallpaper from its arguments under the key "wallpaper".
                dialog.arguments = BundleUtils.bundleOf("wallpaper" to wallpaper)
                val host = extra as WallpaperPreviewFragment?
                if (host != null) dialog.callbacks = host
                dialog.show(host!!.childFragmentManager, "set_as")
                return Unit
            }

            // Scrolls the emoji picker to the first item of a category.
            4 -> {
                val index = (p as Number).toInt()
                val view = owner as EmojiPickerView
                val categories = view.emojiPickerItems.groups
                var total = 0
                // Adds up the categories before index. For example, index 2 with groups of 10 and
                // 6 items gives 16. Index 0 gives 0.
                for (leading in categories.take(index)) {
                    total += leading.itemCount
                }
                val layoutManager = extra as GridLayoutManager
                layoutManager.x = total
                layoutManager.y = 0
                layoutManager.z?.d = -1
                layoutManager.s0()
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
                val durationMs = extra as Long?
                if (durationMs != null) {
                    // Integer division truncates, so 2500 ms becomes "2". A null duration leaves
                    // the key out.
                    builder.put("duration", (durationMs / 1000L).toString())
                }
                return Unit
            }

            // Completes the future from the finished deferred result.
            else -> {
                // A null throwable means success, and the value then comes from extra.
                val throwable = p as Throwable?
                val deferred = owner as u.h
                if (throwable != null) {
                    // kotlinx.coroutines.CancellationException is this same class on the JVM, so
                    // coroutine cancellation takes this path.
                    if (throwable is CancellationException) {
                        // d is set in every path, even when b is null. a, b and c are cleared only
                        // when the call on holder.e returns true.
                        deferred.d = true
                        val holder = deferred.b
                        if (holder != null && holder.e.cancel(true)) {
                            deferred.a = null
                            deferred.b = null
                            deferred.c = null
                        }
                    } else {
                        deferred.d = true
                        val holder = deferred.b
                        if (holder != null && holder.e.j(throwable)) {
                            deferred.a = null
                            deferred.b = null
                            deferred.c = null
                        }
                    }
                } else {
                    val result = extra as J_2
                    val resultValue = result.f()
                    deferred.d = true
                    val holder = deferred.b
                    if (holder != null && holder.e.i(resultValue)) {
                        deferred.a = null
                        deferred.b = null
                        deferred.c = null
                    }
                }
                return Unit
            }
        }
    }
}
