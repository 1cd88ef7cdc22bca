/*
 * Edits a spatial keyboard theme passed in the "keyboard" intent extra and keeps a live preview in
 * step with each change. onLayoutReady must run first: it sets keyboardTheme, or closes the screen
 * if the extra is missing or is not a SpatialTheme, then builds a four-page pager. The color and
 * font callbacks each replace keyboardTheme with a modified copy, push it to the preview and call
 * markDiscarded. The color callback also re-tints the strip icons.
 */
package com.syrovio.keyboard.ui.maker.spatial

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.children
import androidx.activity.result.contract.ActivityResultContracts
import color.picker.ColorPickerCallback
import app.error.ActionLambda
import fonts.EditableFactoryHolder
import app.keyboard.util.KeyboardThemeHelper
import app.pager.TabPagerAdapter
import app.state.TabConfigurator
import app.util.formatHexColor
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.spatial.SpatialTheme
import com.google.firebase.messaging.i_2
import keyboard.maker.ui.KeyboardEditorBaseActivity
import weltelin.MakerClickListener
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.Fragment

class SpatialKeyboardMakerActivity : KeyboardEditorBaseActivity(),
    EditableFactoryHolder, ColorPickerCallback {

    /**
     * Set only in onLayoutReady, so a callback that runs before it would throw
     * UninitializedPropertyAccessException. Each edit assigns a new copy here rather than mutating
     * the old theme.
     */
    lateinit var keyboardTheme: SpatialTheme

    /**
     * Registered as a field initializer, so it runs during construction, before the activity
     * reaches STARTED, as registerForActivityResult requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), i_2(this, 6)) as ActivityResultLauncher<Intent>

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
        super.initViews()

        binding!!.backImage
            .setOnClickListener(MakerClickListener(this, 0))
        binding!!.titleText
            .setOnClickListener(MakerClickListener(this, 1))
    }

    override fun onLayoutReady() {
        val kb = intent.getParcelableExtra<KeyboardTheme>("keyboard")
        // A missing extra comes back as null, and null !is SpatialTheme is true, so both a missing
        // extra and another theme type end in finish().
        if (kb !is SpatialTheme) { finish(); return }
        keyboardTheme = kb

        binding!!.backgroundView.setTheme(kb)
        binding!!.previewView.setTheme(kb)

        val textColor = KeyboardThemeHelper.getTextColor(kb, Color.BLACK)
        // SRC_ATOP keeps each icon's alpha shape and fills it with the single text color. The safe
        // cast skips any strip child that is not an ImageView.
        val colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        for (view in binding!!.stripLayout.children) {
            (view as? ImageView)?.colorFilter = colorFilter
        }

        // The page count is fixed at 4, and the pager asks the two function arguments for titles
        // and fragments by position. The second function is built around the theme's
        // keyboardBackground.
        val adapter = TabPagerAdapter(
            this,
            4,
            ActionLambda(this, 18) as (Int) -> String,
            ActionLambda(keyboardTheme.keyboardBackground, 17) as (Int) -> Fragment
        )
        binding!!.pager.adapter = adapter

        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.pager,
            TabConfigurator(adapter, 6)
        ).attach()
    }

    override fun onColorSelected(selectedColor: Int) {
        // Only page 1 writes keyTextColor. A color picked on page 0, 2 or 3 writes toolbarColor,
        // so picking on page 3 changes the toolbar.
        val isTextTab = binding!!.pager.currentItem == 1
        keyboardTheme = if (isTextTab) {
            keyboardTheme.copy(keyTextColor = formatHexColor(selectedColor))
        } else {
            keyboardTheme.copy(toolbarColor = formatHexColor(selectedColor))
        }
        binding!!.previewView.setTheme(keyboardTheme)

        // Same tint step as in onLayoutReady, recomputed from the updated theme.
        val color = KeyboardThemeHelper.getTextColor(keyboardTheme, Color.BLACK)
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        for (view in binding!!.stripLayout.children) {
            (view as? ImageView)?.colorFilter = colorFilter
        }
        markDiscarded()
    }

    /**
     * Unlike the color path, this does not recompute the strip tint.
     */
    override fun onFontSelected(zalleRio: ZalleRio) {
        keyboardTheme = keyboardTheme.copy(
            zalleRio = zalleRio
        )
        binding!!.previewView.setTheme(keyboardTheme)
        markDiscarded()
    }
}
