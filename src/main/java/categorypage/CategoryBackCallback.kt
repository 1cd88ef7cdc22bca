package categorypage

import androidx.activity.OnBackPressedCallback
import app.font.ZalleRioRepository
import appstate.AppStateHolder
import com.syrovio.zallerio.ui.category.ZalleRioCategoryActivity

/**
 * The font category screen's callbacks, picked by kind: 0 is its back press (the screen's
 * full-screen ad, then finish), 1 names the tab at a position (tab 0 is category 1).
 */
class CategoryBackCallback(
    private val activity: ZalleRioCategoryActivity,
    private val kind: Int
) : OnBackPressedCallback(true), (Int) -> String {

    override fun handleOnBackPressed() {
        AppStateHolder.show(activity)
        activity.finish()
    }

    override fun invoke(position: Int): String = ZalleRioRepository.categoryName(position + 1)
}
