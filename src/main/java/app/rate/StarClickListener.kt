/*
 * One click listener serves several lists. It sets the rate dialog's rating, or passes the clicked
 * index to a TextInputDialog's payload, depending on tag.
 */
package app.rate

import android.view.View
import app.dialog.TextInputDialog
import clicklisteners.o_2

/**
 * Click listener for the item at [index]; [tag] selects which handler runs.
 */
internal class StarClickListener(private val index: Int, private val tag: Int, private val receiver: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tag) {
            0 -> {
                val dialogFragment = receiver as RateDialogFragment
                dialogFragment.viewModel.ratingData.setValue(index + 1)
            }
            1 -> {
                // The payload's type depends on tag: here it is a function of the index, and in
                // the else branch it is a FloatArray indexed the same way.
                val dialog = receiver as TextInputDialog
                (dialog.payload as (Int) -> Any?).invoke(index)
            }
            else -> {
                val dialog = receiver as TextInputDialog
                val previousSelection = dialog.selectedIndex
                val holder = dialog.holder as o_2
                // Clicking the already-selected index skips the update, but the dismiss below
                // still runs.
                if (index != previousSelection) {
                    o_2.b(holder, (dialog.payload as FloatArray)[index])
                }
                holder.G.dismiss()
            }
        }
    }
}
