/*
 * Applies values observed for a PagedListFragment to its views, with kind choosing what each value
 * means. Kind 0 shows or hides the progress bar, kind 1 submits a new list to the adapter, kind 2
 * toggles the empty view and its call-to-action text together, and any other kind opens
 * MainActivity with "icon".
 */
package app.action

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.syrovio.wallpaper.ui.MainActivity

class ResultObserver(
    val owner: PagedListFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value throws at the !! below, so kinds 0 and 2 need a non-null Boolean.
                val loading = value as Boolean?
                owner.binding!!.progressBar.visibility =
                    if (loading!!) View.VISIBLE else View.GONE
            }
            1 -> owner.adapter.submitList(value as List<Any>?)
            2 -> {
                val isEmpty = value as Boolean?
                val emptyRoot = owner.binding!!.emptyView.rootView as LinearLayoutCompat
                emptyRoot.visibility = if (isEmpty!!) View.VISIBLE else View.GONE
                val ctaView = owner.binding!!.emptyView.ctaTV as AppCompatTextView
                ctaView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
            else -> {
                val context = owner.requireContext()
                owner.startActivity(MainActivity.newIntent(context, "icon"))
            }
        }
    }
}
