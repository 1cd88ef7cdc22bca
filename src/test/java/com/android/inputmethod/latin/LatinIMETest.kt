package com.android.inputmethod.latin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.fonts.filter.FontSelectionFilter
import androidx.datastore.preferences.core.edit
import app.data.store.appDataStore
import app.receiver.ImeReceiver
import app.theme.json.parseThemes
import app.zallerio.storage.ZalleRioStorage
import app.zallerio.storage.loadLocalFonts
import app.zallerio.storage.saveFontJson
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity
import com.syrovio.keyboard.view.KeyboardPreviewView
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.StartApp.Companion.settle
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** The keyboard itself: the input method typing into a field of another activity. */
@RunWith(RobolectricTestRunner::class)
class LatinIMETest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var field: EditText
    private lateinit var ime: LatinIME

    @Before
    fun start() {
        ContentServer.start()
        // A new process: no theme restored, no font chosen yet.
        KeyboardTheme.current = null
        KeyboardTheme.restored = false
        FontSelectionFilter.selectedFont = null
        runBlocking { app.appDataStore.edit { it.remove(ZalleRioStorage.currentFontKey) } }
    }

    /** What the system does when a field of another activity takes focus: it starts the keyboard on it and shows it. */
    private fun showKeyboard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        field = EditText(activity).also { activity.setContentView(it) }
        ime = Robolectric.buildService(LatinIME::class.java).create().get()
        val info = EditorInfo()
        ReflectionHelpers.callInstanceMethod<Any>(
            ime, "doStartInput", from(InputConnection::class.java, field.onCreateInputConnection(info)),
            from(EditorInfo::class.java, info), from(Boolean::class.javaPrimitiveType, false)
        )
        ReflectionHelpers.callInstanceMethod<Any>(ime.window, "setToken", from(IBinder::class.java, Binder()))
        ime.showWindow(true)
        settle(1)
    }

    private fun <T : View> find(id: Int): T = ime.window.window!!.decorView.findViewById(id)

    private val keyboard get() = find<KeyboardPreviewView>(R.id.preview)

    /** A finger on row [row] (0 top, 3 the space row) at [fx] of the width. */
    private fun touch(row: Int, fx: Float) {
        val x = keyboard.width * fx
        val y = keyboard.height * (2 * row + 1) / 8f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    /** Letters where they are drawn: q..p across the top row, a..l half a key further on the second. */
    private fun type(word: String) = word.forEach {
        val top = "qwertyuiop".indexOf(it)
        if (top >= 0) touch(0, (2 * top + 1) / 20f) else touch(1, (2 * "asdfghjkl".indexOf(it) + 2) / 20f)
    }

    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the shown item (the clickable view around it) whose text is [text], once its list has loaded it. */
    private fun pick(text: String) {
        var item: View = (1..50).firstNotNullOf {
            settle(1)
            views(ime.window.window!!.decorView).singleOrNull { it is TextView && "${it.text}" == text && it.isShown }
        }
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        settle(1)
    }

    @Test
    fun setupScreenReportsTheKeyboardEnabledAndChosenThroughTheHost() {
        val declared = app.packageManager.queryIntentServices(
            Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA
        )
        val keyboard = InputMethodInfo(app, declared.single())
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(keyboard))
        val setup = Robolectric.buildActivity(KeyboardSetupDialogActivity::class.java).setup().windowFocusChanged(true)
        // Enabled only: the screen asks to choose it.
        assertEquals(1, setup.get().setupState)
        assertFalse(setup.get().isFinishing)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.id)
        setup.windowFocusChanged(false).windowFocusChanged(true)
        assertEquals(2, setup.get().setupState)
        assertTrue(setup.get().isFinishing)
    }

    @Test
    fun theKeyboardDrawsTheThemeAppliedInTheDetailScreen() {
        val theme = parseThemes(app.assets.open("keyboards_0.json").bufferedReader().readText())!![0]
        val detail = Robolectric.buildActivity(
            KeyboardDetailActivity::class.java,
            Intent(app, KeyboardDetailActivity::class.java).putExtra("keyboard", theme)
        ).setup().get()
        settle(1)
        // The first tap downloads the theme (3 to 5 s), the second applies it.
        detail.binding.titleText.performClick()
        settle(6)
        detail.binding.titleText.performClick()
        settle()
        // The keyboard starts in a process of its own, which reads the applied theme back.
        KeyboardTheme.current = null
        KeyboardTheme.restored = false
        showKeyboard()
        assertEquals(theme, ReflectionHelpers.getField<KeyboardTheme>(keyboard, "theme"))
    }

    @Test
    fun keysTypeWordsOnceInTheFontChosenInTheFontPanelAndDeleteRemovesOne() {
        showKeyboard()
        type("hello")
        touch(3, 0.6f)
        find<View>(R.id.fontTV).performClick()
        pick("Ⓒⓘⓡⓒⓛⓔⓓ")
        touch(2, 0.05f)
        type("world")
        assertEquals("hello Ⓦⓞⓡⓛⓓ", field.text.toString())
        touch(2, 0.95f)
        assertEquals("hello Ⓦⓞⓡⓛ", field.text.toString())
    }

    @Test
    fun theKeyboardTypesInTheFontAppliedInTheApp() {
        // What the font detail's apply stores; the keyboard starts in a process of its own and reads it back.
        runBlocking { saveFontJson(app, loadLocalFonts(app).single { it.key == "circled" }) }
        showKeyboard()
        type("hi")
        assertEquals("ⓗⓘ", field.text.toString())
    }

    @Test
    fun anEmoticonPickedInTheEmoticonPanelIsCommitted() {
        showKeyboard()
        find<View>(R.id.emoticonTV).performClick()
        pick("(^_^)")
        assertEquals("(^_^)", field.text.toString())
    }

    @Test
    fun theHideBroadcastHidesTheKeyboard() {
        showKeyboard()
        assertTrue(ime.isInputViewShown)
        // The system's side of requestHideSelf: it hides the keyboard's window.
        val operations = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations")
        val system = Proxy.newProxyInstance(operations.classLoader, arrayOf(operations)) { _, method, args ->
            if (method.name == "hideMySoftInput") {
                ime.hideWindow()
                @Suppress("UNCHECKED_CAST") (args.last() as CompletableFuture<Any?>).complete(null)
            }
            null
        }
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.getField(ime, "mPrivOps"), "set", from(operations, system)
        )
        app.sendBroadcast(Intent(ImeReceiver.ACTION_HIDE).setPackage(app.packageName))
        settle(1)
        assertFalse(ime.isInputViewShown)
    }
}
