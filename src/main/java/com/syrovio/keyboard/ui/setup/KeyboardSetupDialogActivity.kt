/*
 * Drives a dialog whose label asks the user to enable or to select the keyboard, and closes the
 * dialog once the keyboard is selected. createBinding checks every required view and wraps them in
 * CardTextBinding, and every other method casts binding back to that type. initViews wires the
 * divider and label to click listeners. onLayoutReady fills the title and loads an inline ad. Each
 * time the window gains focus, the keyboard status is read again into setupState, which picks the
 * label text or finishes the dialog.
 */
package com.syrovio.keyboard.ui.setup

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.ads.GroupAd
import app.analytics.logEvent
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.keyboard.setup.SetupClickListener
import app.keyboard.setup.SetupCheckRunnable
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.CardTextBinding
import adunit.InlineAd
import com.syrovio.keyboard.R
import com.syrovio.view.NavigationBarView
import com.bumptech.glide.c_2

class KeyboardSetupDialogActivity : BaseActivity<ViewSource>() {

    companion object {
        private const val DEFAULT_STATE_INDEX = 0
    }

    /**
     * The Handler is bound to the main looper and is only built when handler is first read.
     */
    val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    val handler: Handler get() = handlerLazy.value
    val checkRunnable = SetupCheckRunnable(this)
    /**
     * It is 0 until the first focus gain, after which onWindowFocusChanged keeps it at 0, 1 or 2.
     */
    var setupState = DEFAULT_STATE_INDEX
    override fun getRootLayout(): FrameLayout? {
        return (binding as CardTextBinding).xContainer
    }

    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.keyboard_setup_dialog_activity, null, false)
        // id is set before each lookup, so when a lookup first returns null, id still holds that
        // view's id for the exception at the end. For example, if the card view is absent, id
        // equals R.id.cardView and the message carries its resource name. The LinearLayout and
        // NavigationBarView are only checked for presence and are not passed to the binding.
        var id = R.id.label
        val label = KeyboardThemeHelper.findChildViewById(view, id) as TextView?
        if (label != null) {
            id = R.id.cardView
            val adLayout = KeyboardThemeHelper.findChildViewById(view, id) as CardView?
            if (adLayout != null) {
                id = 2131427559
                if ((KeyboardThemeHelper.findChildViewById(view, id) as LinearLayout?) != null) {
                    id = 2131427842
                    val titleText = KeyboardThemeHelper.findChildViewById(view, id) as AppCompatTextView?
                    if (titleText != null) {
                        id = 2131428001
                        if ((KeyboardThemeHelper.findChildViewById(view, id) as NavigationBarView?) != null) {
                            id = 2131428053
                            val divider = KeyboardThemeHelper.findChildViewById(view, id)
                            if (divider != null) {
                                id = 2131428393
                                val xContainer = KeyboardThemeHelper.findChildViewById(view, id) as FrameLayout?
                                if (xContainer != null) {
                                    return CardTextBinding(
                                        view as RelativeLayout, label, adLayout, titleText, divider, xContainer
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both views use the same listener class, told apart only by the index passed with this
     * activity: 0 for the divider and 1 for the label.
     */
    override fun initViews() {
        (binding as CardTextBinding).divider.setOnClickListener(SetupClickListener(this,0));
        (binding as CardTextBinding).label.setOnClickListener(SetupClickListener(this,1));
    }


    /**
     * R.string.keyboard is formatted with the app name as its argument, then the inline ad is
     * placed in the card view found during binding.
     */
    override fun onLayoutReady() {

        (binding as CardTextBinding).titleText.text =
            getString(R.string.keyboard, getString(R.string.app_name))
        GroupAd.loadInlineAdWithRateLimit(InlineAd, this, (binding as CardTextBinding).adLayout, true)

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Recomputed on every focus gain. c_2.isKeyboardSelected is checked first, so state 2 wins when both
            // checks hold.
            setupState = when {
                c_2.isKeyboardSelected(applicationContext) -> 2
                c_2.isKeyboardEnabled(applicationContext) -> 1
                else -> DEFAULT_STATE_INDEX
            }
            // Example: with the keyboard enabled but not selected, the state is 1 and the label
            // shows the select prompt. When the keyboard is selected, the state is 2, the else
            // branch finishes the dialog, and the success event below is still logged.
            when (setupState) {
                0 -> {
                    (binding as CardTextBinding).label.setText(R.string.enable_keyboard)
                }

                1 -> {
                    (binding as CardTextBinding).label.setText(R.string.text_select_my_keyboard)
                }

                else -> finish()
            }
            if (setupState == 2) logEvent("kb_set_success")
        }
    }
}
