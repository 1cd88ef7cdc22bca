/*
 * Dispatches callbacks for ThemeListFragment by ig_type: 0 opens MainActivity on the wallpaper
 * screen, 1 toggles the progress bar, 2 submits a new list to the adapter, and any other value
 * toggles the retry content.
 */
package app.keyboard.themelist

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.syrovio.wallpaper.ui.MainActivity
import kotlin.jvm.internal.Lambda

class StateObserver(val ig_type: Int, val own: ThemeListFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (ig_type) {
            0 -> {
                // The argument o is ignored for this type.
                val context = own.requireContext()
                own.startActivity(MainActivity.newIntent(context, "wallpaper"))
                return Unit
            }
            1 -> {
                // The cast throws on a null value.
                val b = o as Boolean
                val progressBar = own.binding.progressBar
                // The bar shows only while the flag is true.
                progressBar.visibility = if (!b) View.GONE else View.VISIBLE
                return Unit
            }
            2 -> {
                val list = o as List<*>
                own.adapter.submitList(list)
                return Unit
            }
            else -> {
                // Any other type: the root and retry text share one visibility, shown when the
                // flag is true.
                val b = o as Boolean
                val root = own.binding.contentHost.e as LinearLayoutCompat
                root.visibility = if (b) View.VISIBLE else View.GONE
                val ctaTV = own.binding.contentHost.i as AppCompatTextView
                ctaTV.visibility = if (!b) View.GONE else View.VISIBLE
                return Unit
            }
        }
    }
}
