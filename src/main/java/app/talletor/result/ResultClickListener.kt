/*
 * Click handler for the maker result screen. Action 0 goes back through the activity's back-press
 * dispatcher, and any other action asks the activity's view model to save its current content.
 */
package app.talletor.result

import android.view.View
import com.syrovio.emoticon.ui.diy.result.TalleTorMakerResultActivity

class ResultClickListener(private val data: TalleTorMakerResultActivity, clickable: Int) : View.OnClickListener {
    private val action = clickable

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                data.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                data.viewModel.save(data.content)
            }
        }
    }
}
