package app.talletor.ui

import com.syrovio.emoticon.ui.diy.maker.TalleTorMakerActivity
import app.ui.binding.TabPagerFullBinding

/**
 * Touch target of the maker's cell grid: a touched cell takes the picked input while the start
 * icon is selected, and is cleared while the end icon is selected.
 */
class CropSession(
    val activity: TalleTorMakerActivity,
    private val kind: Int
) {

    fun onItemTouch(position: Int) {
        // -1: the touch hit no cell
        if (position < 0) return
        val text = if ((activity.binding as TabPagerFullBinding).startIcon.isSelected) {
            activity.viewModel.input.value ?: return
        } else {
            ""
        }
        activity.artAdapter.updateElement(true, false, text, position)
    }
}
