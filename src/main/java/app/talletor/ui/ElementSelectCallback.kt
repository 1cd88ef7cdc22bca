/*
 * One callback with two roles: mode 0 publishes a picked string to the shared view model, and mode
 * 1 reacts to that value by moving the highlight in this fragment's adapter.
 */
package app.talletor.ui

class ElementSelectCallback(
    private val fragment: TalleTorElementFragment, private val state: Int
) : Function1<String?, Unit> {

    override fun invoke(sequence: String?) {
        sequence as String
        when (state) {
            0 -> {
                fragment.viewModel.inputData.value = sequence
            }

            else -> {
                val pagerAdapter = fragment.adapter
                val sequenceIndex = pagerAdapter.items.indexOf(sequence)
                val previousIndex = pagerAdapter.selectedIndex
                // Only the old and new rows are redrawn; indexOf gives -1 when the string belongs
                // to another page's list.
                if (previousIndex != sequenceIndex) {
                    pagerAdapter.apply {
                        selectedIndex = sequenceIndex

                        notifyItemChanged(previousIndex)
                        notifyItemChanged(sequenceIndex)
                    }
                }
            }
        }
    }
}
