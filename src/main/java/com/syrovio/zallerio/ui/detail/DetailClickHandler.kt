package com.syrovio.zallerio.ui.detail

import android.view.View
import app.analytics.events2.FontPreviewEvent
import app.analytics.logEventWithParams
import app.util2.AppUtils

/**
 * Clicks of the font detail screen: 0 the back icon, 1 the edit icon (opens the maker for the
 * shown font), 2 the try-it input (asks for the keyboard).
 */
class DetailClickHandler(private val activity: ZalleRioDetailActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Goes through the back callback, so the exit ad runs as for the back key.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val font = activity.viewModel.currentFont
                AppUtils.openZalleRioMaker(activity, font)
                logEventWithParams("cf_edit_click", FontPreviewEvent(font, 2))
            }
            else -> activity.showKeyboard()
        }
    }
}
