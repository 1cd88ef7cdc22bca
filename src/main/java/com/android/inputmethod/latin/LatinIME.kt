package com.android.inputmethod.latin

import android.content.IntentFilter
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.emoticon2.EmoticonPagerView
import app.fonts.filter.FontSelectionFilter
import app.keyboard.themeloader.ThemeRestorer
import app.keyboard.util.KeyboardThemeHelper
import app.platform.PlatformApi
import app.receiver.ImeReceiver
import app.text.TextConverter
import app.zallerio.picker.ZalleRioListView
import app.zallerio.storage.loadCurrentFont
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.syrovio.wallpaper.R
import kotlinx.coroutines.runBlocking
import ui.keyboard.ArtScale

/**
 * The app's keyboard (res/xml/method.xml): the system creates it once the user has enabled and
 * picked it. It draws the current theme (KeyboardTheme.current) with the app's keyboard views under
 * the icon strip of the try-out screen, types the touched keys in the chosen styled font, and opens
 * the emoticon and font panels from the strip. The full engine (gestures, suggestions, dictionaries)
 * is not part of it.
 */
class LatinIME : InputMethodService() {

    private val imeReceiver = ImeReceiver(this)
    private var inputView: View? = null
    private var shifted = false

    override fun onCreate() {
        super.onCreate()
        ThemeRestorer.restoreTheme(this)
        // The font applied in the app, as the theme: the keyboard types in it until another is picked.
        if (FontSelectionFilter.selectedFont == null) FontSelectionFilter.selectedFont = runBlocking { loadCurrentFont(this@LatinIME) }
        PlatformApi.registerUnexportedReceiver(this, imeReceiver, IntentFilter(ImeReceiver.ACTION_HIDE))
    }

    override fun onDestroy() {
        unregisterReceiver(imeReceiver)
        ArtScale.instance.keyboardView = null
        super.onDestroy()
    }

    /** The views need the app's theme (the panels' tabs and lists are Material views). */
    override fun onCreateInputView(): View {
        val view = LayoutInflater.from(ContextThemeWrapper(this, R.style.AppTheme))
            .inflate(R.layout.keyboard_input_view, null)
        val preview = view.findViewById<KeyboardPreviewView>(R.id.preview)
        preview.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) onKey(preview.keyAt(event.x, event.y))
            true
        }
        view.findViewById<View>(R.id.emoticonTV).setOnClickListener { toggleEmoticons() }
        view.findViewById<View>(R.id.fontTV).setOnClickListener { toggleFonts() }
        view.findViewById<View>(R.id.hideTV).setOnClickListener { requestHideSelf(0) }
        ArtScale.instance.keyboardView = preview
        inputView = view
        return view
    }

    /** Each time the keyboard shows, it takes the theme applied last, as the try-out screen does. */
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        val view = inputView ?: return
        val theme = KeyboardTheme.current
        view.findViewById<KeyboardBackgroundView>(R.id.background).apply { setTheme(theme); resume() }
        view.findViewById<KeyboardPreviewView>(R.id.preview).apply { setTheme(theme); resumeLed() }
        val strip = view.findViewById<LinearLayout>(R.id.stripLayout)
        KeyboardThemeHelper.getSuggestionBackground(theme)?.let { strip.background = it }
        val textColor = KeyboardThemeHelper.getTextColor(theme, Color.WHITE)
        for (i in 0 until strip.childCount) (strip.getChildAt(i) as? TextView)?.setTextColor(textColor)
        shifted = false
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        inputView?.let {
            it.findViewById<KeyboardBackgroundView>(R.id.background).pause()
            it.findViewById<KeyboardPreviewView>(R.id.preview).pauseLed()
        }
        closePanel()
        super.onFinishInputView(finishingInput)
    }

    /**
     * What a touch on [key] (a name of KeyboardPreviewView's rows) does: letters, digits and
     * marks are committed in the chosen styled font (TextConverter, through c_2.styleText), lower case
     * unless shift was touched just before.
     */
    fun onKey(key: String?) {
        val connection = currentInputConnection ?: return
        when (key) {
            null, "?123" -> Unit
            "shift" -> shifted = !shifted
            "delete" -> connection.deleteSurroundingTextInCodePoints(1, 0)
            "space" -> connection.commitText(" ", 1)
            // The editor's action (search, send, ...), else a new line.
            "enter" -> sendKeyChar('\n')
            "emoji" -> toggleEmoticons()
            else -> {
                connection.commitText(TextConverter.convert(if (shifted) key else key.lowercase()), 1)
                shifted = false
            }
        }
    }

    private fun commit(text: String) {
        currentInputConnection?.commitText(text, 1)
    }

    private val panel: FrameLayout?
        get() = inputView?.findViewById(R.id.panel)

    private fun toggleEmoticons() {
        val panel = panel ?: return
        if (panel.getChildAt(0) is EmoticonPagerView) return closePanel()
        val emoticons = EmoticonPagerView(panel.context)
        emoticons.onContentClick = ::commit
        openPanel(emoticons)
        emoticons.load(0)
    }

    /** A font picked in the panel (FontPickedAction) becomes the chosen one and closes it. */
    private fun toggleFonts() {
        val panel = panel ?: return
        if (panel.getChildAt(0) is ZalleRioListView) return closePanel()
        openPanel(ZalleRioListView(panel.context).apply { onBackPressed = ::closePanel })
    }

    private fun openPanel(content: View) {
        closePanel()
        panel?.apply {
            addView(content)
            visibility = View.VISIBLE
        }
    }

    private fun closePanel() {
        val panel = panel ?: return
        (panel.getChildAt(0) as? EmoticonPagerView)?.reset()
        panel.removeAllViews()
        panel.visibility = View.GONE
    }
}
