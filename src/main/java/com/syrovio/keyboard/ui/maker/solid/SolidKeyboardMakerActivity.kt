/*
 * Hosts the solid-color keyboard editor: a theme from the "keyboard" extra is shown in a
 * background view and a preview, and a tabbed pager's pages report colors, fonts and background
 * picks back here. Each callback replaces keyboardTheme with a copy that changes only the affected
 * fields, rebinds the matching view and calls markDiscarded. onColorSelected decides which field a
 * color goes to from the page the pager is showing. The background view's playback is paused,
 * resumed and destroyed along with the activity.
 */
package com.syrovio.keyboard.ui.maker.solid

import app.error.ActionLambda
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.core.view.iterator
import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks.StatusListener
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.google.firebase.messaging.i_2
import keyboard.maker.ui.KeyboardEditorBaseActivity
import fonts.EditableFactoryHolder
import java.io.File
import app.colorpicker2.KeyBgHost
import app.ui.binding.KeyboardEditorBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.pager.TabPagerAdapter
import color.picker.ColorPickerCallback
import app.keyboard.maker.SolidMakerClickListener
import solidmaker.SolidTabFactory
import app.state.TabConfigurator
import app.keyboard.util.KeyboardThemeHelper
import app.util.formatHexColor

class SolidKeyboardMakerActivity : KeyboardEditorBaseActivity(), EditableFactoryHolder,
    StatusListener, KeyBgHost, ColorPickerCallback {

    /**
     * Registered during construction, ahead of the started state, as registerForActivityResult
     * requires.
     */
    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), i_2(this, 5))
    lateinit var keyboardTheme: SolidTheme

    override fun initViews() {
        super.initViews()
        binding!!.backImage.setOnClickListener(SolidMakerClickListener(this, 0))
        binding!!.titleText.setOnClickListener(SolidMakerClickListener(this, 1))
    }

    override fun onLayoutReady() {
        // There is no fallback theme here: a missing extra reads as null, which fails the is-check
        // below, so the activity finishes.
        val kb = intent.getParcelableExtra<KeyboardTheme>("keyboard")
        if (kb !is SolidTheme) {
            finish(); return
        }
        keyboardTheme = kb

        binding!!.backgroundView.setTheme(kb)
        binding!!.previewView.setTheme(kb)

        val tintColor = KeyboardThemeHelper.getTextColor(kb, Color.BLACK)
        val filter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        for (child in binding!!.stripLayout) (child as? ImageView)?.colorFilter = filter

        // If keyBgsDecoder is null, the strip background is set to null, which clears any drawable
        // the layout gave it.
        binding!!.stripLayout.background = keyboardTheme.keyBgsDecoder?.loadDrawable("keyboard_suggestion_background")

        val adapter = TabPagerAdapter(this, 7, ActionLambda(this, 16) as (Int) -> String, SolidTabFactory.instance)
        binding!!.pager.adapter = adapter
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager, TabConfigurator(adapter, 5)).attach()
    }

    override fun onColorSelected(color: Int) {
        // The visible page picks the field. For example, with page 4 showing, the color goes to
        // functionalKeyTextColor. On pages outside 2–5 the theme stays as it was, yet the preview
        // is still rebound and markDiscarded still runs.
        val new = when (binding!!.pager.currentItem) {
            2 -> keyboardTheme.copy(keyBgColor = formatHexColor(color))
            3 -> keyboardTheme.copy(keyTextColor = formatHexColor(color))
            4 -> keyboardTheme.copy(functionalKeyTextColor = formatHexColor(color))
            5 -> keyboardTheme.copy(spacebarTextColor = formatHexColor(color))
            else -> keyboardTheme
        }
        keyboardTheme = new

        if (binding!!.pager.currentItem == 2) {
            // Page 2 also retints the strip icons; every page rebinds the preview
            val tintColor = KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK)
            val filter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            for (child in binding!!.stripLayout) (child as? ImageView)?.colorFilter = filter
        }
        binding!!.previewView.setTheme(keyboardTheme)
        markDiscarded()
    }

    override fun onFontSelected(zalleRio: ZalleRio) {
        // Only the preview is rebound for a font change; the background view keeps its current
        // theme.
        keyboardTheme = keyboardTheme.copy(zalleRio = zalleRio)
        binding!!.previewView.setTheme(keyboardTheme)
        markDiscarded()
    }

    override fun onStatus(color: Int) {
        // Clearing keyboardBgUrl lets the picked color replace an earlier image. keyboardVideoBgUrl is left
        // untouched here.
        keyboardTheme = keyboardTheme.copy(keyboardBgColor = formatHexColor(color), keyboardBgUrl = null)
        binding!!.backgroundView.setTheme(keyboardTheme)
        markDiscarded()
    }

    /**
     * The background view is paused and destroyed before the superclass call and resumed after it.
     * binding must still be non-null at each of these lifecycle points.
     */
    override fun onDestroy() { binding!!.backgroundView.destroy(); super.onDestroy() }
    override fun onPause() { binding!!.backgroundView.pause(); super.onPause() }
    override fun onResume() { super.onResume(); binding!!.backgroundView.resume() }

    override fun onMessage(bg: String, bgType: String?) {
        // For example, bg "a.mp4" with bgType "/x/a.mp4" sets keyboardVideoBgUrl to "/x/a.mp4". A
        // bg of "a.png" sets it to null, which drops any earlier video.
        keyboardTheme = keyboardTheme.copy(
            keyboardBgUrl = bg,
            keyboardVideoBgUrl = if (bg.endsWith(".mp4")) bgType else null
        )
        binding!!.backgroundView.setTheme(keyboardTheme)
        // Restart playback only when the video file is already on disk
        val videoPath = keyboardTheme.keyboardVideoBgUrl
        if (videoPath != null && File(videoPath).exists()) {
            binding!!.backgroundView.resume()
        }
        markDiscarded()
    }

    companion object { const val DEFAULT_INDEX = 0 }
}
