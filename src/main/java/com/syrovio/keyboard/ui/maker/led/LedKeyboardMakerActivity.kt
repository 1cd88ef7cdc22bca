/*
 * Hosts the LED keyboard editor: it reads the theme from the "keyboard" extra, shows it in a
 * background view and a preview, and fills a tabbed pager whose pages call back into this
 * activity. Each callback (key style, font, toolbar color, background color or image) stores a
 * copy of the theme with one or two fields changed. It then refreshes only the views that field
 * affects and calls markDiscarded. Every callback reads keyboardTheme, so it relies on
 * onLayoutReady having assigned it first.
 */
package com.syrovio.keyboard.ui.maker.led

import app.error.ActionLambda
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.core.view.iterator
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.StatusListener
import d5.CircleMakerHost
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.led.LedTheme
import app.dispatch.FinishOnOkResult
import keyboard.maker.ui.KeyboardEditorBaseActivity
import fonts.EditableFactoryHolder
import app.ui.binding.KeyboardEditorBinding
import app.led.LedMakerHost
import app.keyboard.click.LedMakerClickListener
import ledmaker.LedTabFactory
import com.google.android.material.tabs.TabLayoutMediator
import app.pager.TabPagerAdapter
import color.picker.ColorPickerCallback
import app.state.TabConfigurator
import app.keyboard.util.KeyboardThemeHelper
import app.util.formatHexColor

class LedKeyboardMakerActivity : KeyboardEditorBaseActivity(), EditableFactoryHolder,
    StatusListener, LedMakerHost, CircleMakerHost, ColorPickerCallback {

    /**
     * Reading this lateinit property before onLayoutReady assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyboardTheme: LedTheme
    /**
     * Registered in a field initializer, so it runs during construction, before the activity
     * starts, as registerForActivityResult requires.
     */
    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FinishOnOkResult(this))

    override fun initViews() {
        super.initViews()
        // Both views share LedMakerClickListener and are told apart only by the int passed with
        // it.
        binding!!.backImage.setOnClickListener(LedMakerClickListener(this, 0))
        binding!!.titleText.setOnClickListener(LedMakerClickListener(this, 1))
    }

    override fun onLayoutReady() {
        // A missing extra falls back to a default LedTheme(). An extra of another KeyboardTheme
        // subtype ends the activity below and leaves keyboardTheme unset.
        val kb = intent.getParcelableExtra<KeyboardTheme>("keyboard") ?: LedTheme()
        if (kb !is LedTheme) {
            finish(); return
        }
        keyboardTheme = kb

        binding!!.backgroundView.setTheme(kb)
        binding!!.previewView.setTheme(kb)

        // SRC_ATOP paints the color only over each icon's opaque pixels, so icon shapes keep their
        // alpha. Children that are not ImageView are skipped by the safe cast.
        val tintColor = KeyboardThemeHelper.getTextColor(kb, Color.BLACK)
        val filter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        for (child in binding!!.stripLayout) (child as? ImageView)?.colorFilter = filter

        val adapter = TabPagerAdapter(this, 5, ActionLambda(this, 15) as (Int) -> String, LedTabFactory.instance)
        binding!!.pager.adapter = adapter
        // attach() links tab titles and selection to the pager, and needs the adapter set on the
        // line above.
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager, TabConfigurator(adapter, 4)).attach()
    }

    /**
     * Replaces the whole theme: the old LED renderer's cache is freed, the preview rebinds and its
     * LED loop restarts, then calls markDiscarded.
     */
    fun applyTheme(new: LedTheme) {
        binding!!.previewView.releaseLed()
        keyboardTheme = new
        binding!!.previewView.setTheme(keyboardTheme)
        binding!!.previewView.resumeLed()
        markDiscarded()
    }

    /** Called by the style fragment's options with the picked key style (0, 1 or 2). */
    fun updateColor(keyStyle: Int) {
        applyTheme(keyboardTheme.copy(keyStyle = keyStyle))
    }

    override fun onColorSelected(color: Int) {
        // Only toolbarColor changes. The preview is not rebound here; only the strip icons below
        // are retinted.
        keyboardTheme = keyboardTheme.copy(toolbarColor = formatHexColor(color))
        // Strip icons are tinted with the theme's text color
        val tintColor = KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK)
        val filter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        for (child in binding!!.stripLayout) (child as? ImageView)?.colorFilter = filter
        markDiscarded()
    }

    override fun onFontSelected(zalleRio: ZalleRio) {
        // Unlike the color and background callbacks, a font change goes through applyTheme, so it
        // restarts the preview's LED loop.
        applyTheme(keyboardTheme.copy(zalleRio = zalleRio))
    }

    override fun onStatus(color: Int) {
        // Clearing keyboardBgUrl lets the picked color show instead of an earlier image.
        keyboardTheme = keyboardTheme.copy(keyboardBgColor = formatHexColor(color), keyboardBgUrl = null)
        // Only the background view is rebound. The preview keeps the theme it was last given.
        binding!!.backgroundView.setTheme(keyboardTheme)
        markDiscarded()
    }

    override fun onMessage(bg: String, bgType: String?) {
        // keyboardBgColor is left as it was. Only the image field changes.
        keyboardTheme = keyboardTheme.copy(keyboardBgUrl = bg)
        binding!!.backgroundView.setTheme(keyboardTheme)
        markDiscarded()
    }

    companion object { const val DEFAULT_INDEX = 0 }
}
