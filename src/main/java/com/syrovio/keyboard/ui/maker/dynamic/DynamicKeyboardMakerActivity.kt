/*
 * Edits a DynamicTheme passed in the intent extra "keyboard", finishing at once if the extra is
 * missing or of another theme type. The theme is held in keyboardTheme and replaced by an
 * immutable copy in each colour, font, status and message callback, after which the affected
 * preview or background view is redrawn and markDiscarded is called. A five-page tab pager is
 * linked to the tab layout. keyboardTheme is lateinit, so every callback depends on onLayoutReady
 * having assigned it first.
 */
package com.syrovio.keyboard.ui.maker.dynamic

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.fragment.app.Fragment
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.StatusListener
import color.picker.ColorPickerCallback
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import app.dispatch.FinishOnOkResult
import app.dynamic.list.DynamicElementHost
import keyboard.maker.ui.KeyboardEditorBaseActivity
import fonts.EditableFactoryHolder
import app.util.formatHexColor
import app.error.ActionLambda
import app.services.MakerClickListener
import app.services.ServiceFactory
import app.state.TabConfigurator
import app.pager.TabPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.keyboard.util.KeyboardThemeHelper

class DynamicKeyboardMakerActivity : KeyboardEditorBaseActivity(),
    EditableFactoryHolder,
    StatusListener,
    DynamicElementHost,
    ColorPickerCallback {

    companion object {

        // Constants

        const val NO_SELECTION = 0
    }

    /**
     * The launcher is registered in a field initializer, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    val imagePicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FinishOnOkResult(this)
    ) as ActivityResultLauncher<Intent>

    lateinit var keyboardTheme: DynamicTheme

    override fun initViews() {
        super.initViews()

        binding!!.backImage.setOnClickListener(MakerClickListener(this, 0))
        binding!!.titleText.setOnClickListener(MakerClickListener(this, 1))
    }


    override fun onLayoutReady() {
        // With as?, a theme of any other KeyboardTheme subtype gives null, just as a missing extra
        // does.
        keyboardTheme = (intent.getParcelableExtra<KeyboardTheme>("keyboard") as? DynamicTheme)
            ?: run {
                finish()
                // The return leaves onLayoutReady, so no view is set up with keyboardTheme
                // unassigned.
                return
            }

        // Both views start from the same theme; later edits update only one of them.
        binding!!.backgroundView.setTheme(keyboardTheme)
        binding!!.previewView.setTheme(keyboardTheme)


        val actionLambda = ActionLambda(this, 10)



        // Text appearance

        val colorFilter = PorterDuffColorFilter(KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK), PorterDuff.Mode.SRC_ATOP)

        // Every ImageView in the strip is tinted with the theme's text colour, and SRC_ATOP keeps
        // each icon's own transparency; other children are left as they are.
        val stripLayout = binding!!.stripLayout
        for(i in 0 until stripLayout.childCount) {
            val child = stripLayout.getChildAt(i) ?: throw IndexOutOfBoundsException()
            (child as? ImageView)?.colorFilter = colorFilter;
        }

        // The pager has five pages; titles come from the lambda and page fragments from the
        // service factory.
        val tabPagerAdapter = TabPagerAdapter(
            this,
            5,
            actionLambda as (Int) -> String,
            ServiceFactory.INSTANCE as (Int) -> Fragment
        )
        binding!!.pager.adapter = tabPagerAdapter

        // attach must come after the pager adapter is set above, because the mediator reads the
        // page count at that point.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.pager,
            TabConfigurator(tabPagerAdapter, 3)
        ).attach()
    }


    override fun onColorSelected(
        color: Int
    ) {


        // On the third tab the colour goes to keyTextColor, otherwise to toolbarColor

        val position = binding!!.pager.currentItem

        val hex = formatHexColor(color)

        // currentItem is zero-based, so on page 1, for example, only toolbarColor takes the new
        // hex value and keyTextColor keeps its old one.
        val copy = if(position != 2) {
            keyboardTheme.copy(toolbarColor = hex)
        } else {
            // toolbarColor is passed its current value, so only keyTextColor changes.
            keyboardTheme.copy(
                keyTextColor = hex,
                toolbarColor = keyboardTheme.toolbarColor
            )
        }

        keyboardTheme = copy

        // Only the preview is redrawn here; the background view keeps the theme it last received.
        binding!!.previewView.setTheme(keyboardTheme)


        // Text appearance
        val colorFilter = PorterDuffColorFilter(KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK), PorterDuff.Mode.SRC_ATOP)

        // The strip is tinted again so its icons follow a text colour that may have just changed.
        val stripLayout = binding!!.stripLayout
        for(i in 0 until stripLayout.childCount) {
            val child = stripLayout.getChildAt(i) ?: throw IndexOutOfBoundsException()
            (child as? ImageView)?.colorFilter = colorFilter;
        }

        markDiscarded()
    }

    override fun onFontSelected(zalleRio: ZalleRio) {
        // Update the font and refresh the keyboard view
        keyboardTheme = keyboardTheme.copy(zalleRio = zalleRio)
        // A font change affects only the preview, so the background view is not redrawn.
        binding!!.previewView.setTheme(keyboardTheme)

        markDiscarded()
    }

    override fun onStatus(status: Int) {
        // The chosen colour becomes the background colour. Clearing bgUrl lets the plain colour
        // replace any image background.
        keyboardTheme = keyboardTheme.copy(
            keyboardBackground = keyboardTheme.keyboardBackground.copy(
                bgColor = formatHexColor(status),
                bgUrl = null
            )
        )

        // Background edits redraw only the background view, not the preview.
        binding!!.backgroundView.setTheme(keyboardTheme)


        markDiscarded()
    }

    override fun onMessage(bg: String, s: String) {

        // Only the image bgUrl changes here, so bgColor keeps its previous value.
        keyboardTheme = keyboardTheme.copy(
            keyboardBackground = keyboardTheme.keyboardBackground.copy(
                bgUrl = bg
            )
        )

        // The background view is redrawn so the new image URL takes effect.
        binding!!.backgroundView.setTheme(keyboardTheme)

        markDiscarded()
    }


}
