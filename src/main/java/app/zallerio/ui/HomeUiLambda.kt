/*
 * Applies view model updates to the fragment's views and opens MainActivity with a target extra,
 * choosing the action by the index fixed at construction. Indexes 0 to 2 act on the value passed
 * in, and the others ignore it.
 */
package app.zallerio.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.FabListBinding2
import android.content.Intent
import com.syrovio.wallpaper.ui.MainActivity

class HomeUiLambda(
    private val fragment: ZalleRioListFragment,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (index) {
            0 -> {
                // o must be a non-null Boolean; true shows the progress bar and false removes it
                // from layout.
                val loading = o as Boolean
                fragment.binding.loadingPB.visibility =
                    if (loading) View.VISIBLE else View.GONE
            }
            1 -> fragment.adapter.submitList(o as List<*>)
            2 -> {
                val error = o as Boolean
                (fragment.binding.footer.e as LinearLayoutCompat).visibility =
                    if (error) View.VISIBLE else View.GONE
                (fragment.binding.footer.i as AppCompatTextView).visibility =
                    if (error) View.VISIBLE else View.GONE
            }
            // Index 3, index 4 and any other value each launch MainActivity and differ only in the
            // target extra: keyboard, wallpaper or icon.
            3 -> fragment.startActivity(
                Intent(fragment.requireContext(), MainActivity::class.java).putExtra("target", "keyboard")
            )
            4 -> fragment.startActivity(
                Intent(fragment.requireContext(), MainActivity::class.java).putExtra("target", "wallpaper")
            )
            else -> fragment.startActivity(
                Intent(fragment.requireContext(), MainActivity::class.java).putExtra("target", "icon")
            )
        }
    }
}
