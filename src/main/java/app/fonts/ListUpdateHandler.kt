/*
 * Callback that pushes emitted data into FontListDialog. The kind sets the payload type: 0 is a
 * Wallpaper list for historyAdapter, 1 is a Boolean for the progress bar, 2 is a ZalleRio list for
 * fontAdapter, and anything else is a mixed list for sectionAdapter.
 */
package app.fonts

import android.view.View
import com.syrovio.zallerio.ZalleRio
import com.syrovio.wallpaper.data.model.Wallpaper

class ListUpdateHandler(
    private val dialogFragment: FontListDialog,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as List<Wallpaper>
                dialogFragment.historyAdapter.submitList(p1)
            }

            1 -> {
                p1 as Boolean
                dialogFragment.binding!!.progressBar.visibility =
                    if (p1) View.VISIBLE else View.GONE
            }

            2 -> {
                p1 as List<ZalleRio>

                // The font and section lists are replaced in place and fully redrawn with
                // notifyDataSetChanged, while the history list goes through submitList.
                dialogFragment.fontAdapter.items.clear()
                dialogFragment.fontAdapter.items.addAll(p1)
                dialogFragment.fontAdapter.notifyDataSetChanged()
            }

            else -> {
                p1 as List<Any?>
                (dialogFragment.sectionAdapter.items as ArrayList<Any?>).clear()
                dialogFragment.sectionAdapter.items.addAll(p1)
                dialogFragment.sectionAdapter.notifyDataSetChanged()
            }
        }
    }
}
