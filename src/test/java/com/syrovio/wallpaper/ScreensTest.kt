/*
 * These tests walk from the start to the search screen, to a keyboard theme's detail screen and
 * try-out screen, and to its editor, then check that lists fill and that taps reach the view
 * model. themeDetail selects a page of the keyboard tab and taps the first theme of the given kind
 * there. editor builds on it and opens the editor through the detail screen's edit button. page
 * selects one of the editor's tabs and returns its fragment with the list found in that fragment's
 * view. Much of the loading is asynchronous, so the steps that wait poll with settle(1) a bounded
 * number of times before they check anything.
 */
package com.syrovio.wallpaper

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callback.LoadingDialogFragment
import app.callbacks.BackgroundPickerFragment
import app.colorpicker2.KeyBgPickerFragment
import app.keyboard.diff.AppliedState
import app.keyboard.themelist.ThemeListFragment
import app.keyboard.themelist.ThemeTabsFragment
import app.ui.background.BackgroundAdapter
import app.ui.binding.CardFrameBinding
import app.ui.binding.ColorPickerBinding
import app.ui.binding.KeyboardEditorBinding
import app.ui.binding.KeyboardSearchBinding
import app.ui.binding.SearchListBinding
import color.picker.ColorPickerFragment
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.maker.dynamic.DynamicKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.solid.SolidKeyboardMakerActivity
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.syrovio.view.SolidView
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.next
import com.syrovio.wallpaper.StartApp.Companion.resumed
import com.syrovio.wallpaper.StartApp.Companion.rows
import com.syrovio.wallpaper.StartApp.Companion.tap
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.StartApp.Companion.texts
import com.syrovio.wallpaper.StartApp.Companion.waitForNextActivity
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.search.SearchActivity
import keyboard.maker.ui.KeyboardEditorBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens open, lay out their items and take input (their layouts hold what the code casts to). */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun searchResultsOpen() {
        val main = startApp() as MainActivity
        (main.binding as CardFrameBinding).innerView.searchTV.performClick()
        val search = next(main) as SearchActivity
        // This only checks that a list is found under the search binding's list. How many results
        // it holds is not checked.
        assertNotNull(rows((search.binding as SearchListBinding).list))
    }

    /** The main screen's keyboard tab, its page [tab], the first theme of [kind] there: its detail screen. */
    private fun themeDetail(kind: Class<out KeyboardTheme>, tab: Int): KeyboardDetailActivity {
        val main = startApp() as MainActivity
        val tabs = main.supportFragmentManager.findFragmentByTag("keyboard") as ThemeTabsFragment
        // getTabAt gives null for an index past the last tab, and the !! then fails at once.
        tabs.binding.tabLayout.getTabAt(tab)!!.select()
        settle()
        val page = resumed { tabs.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>() }
        // Polls at most 20 times. If no theme of that kind has arrived by then, indexOfFirst gives
        // -1 and that index is passed to tap.
        repeat(20) { if (page.adapter.currentList.none { kind.isInstance(it) }) settle(1) }
        tap(page.binding.recyclerView, page.adapter.currentList.indexOfFirst { kind.isInstance(it) })
        return next(main) as KeyboardDetailActivity
    }

    @Test
    fun tryoutOpensAfterApplyingAThemeAndTakesTypedText() {
        val detail = themeDetail(SolidTheme::class.java, 0)
        // Apply: the theme downloads in a sheet, whose button closes it once done; apply again opens the try-out.
        detail.binding.titleText.performClick()
        // Waits, for up to 20 settle(1) calls, until the install state reaches AppliedState before
        // the download sheet's button is pressed.
        repeat(20) { if (detail.viewModel.installState.value !is AppliedState) settle(1) }
        (detail.supportFragmentManager.findFragmentByTag("download_kb_theme") as LoadingDialogFragment).binding!!.applyTV.performClick()
        settle()
        // The first tap on this button only opened the download sheet. This second tap, made once
        // the theme is applied, is the one that starts the try-out.
        detail.binding.titleText.performClick()
        val tryout = next(detail) as KeyboardTryoutActivity
        val binding = tryout.binding as KeyboardSearchBinding
        // The chat opens with its greeting and a first message; then the user types.
        repeat(20) { if (tryout.adapter.messages.size < 2) settle(1) }
        binding.searchInput.setText("hello")
        // The send icon has to be visible once text is typed; otherwise the tap below would not be
        // the one a user makes.
        assertEquals(View.VISIBLE, binding.iconImage.visibility)
        binding.iconImage.performClick()
        settle()
        assertEquals("hello", texts(binding.recyclerView).last())
    }

    /** The editor of the first theme of [kind] on keyboard tab page [tab], opened by its detail screen's edit button. */
    private fun editor(kind: Class<out KeyboardTheme>, tab: Int): KeyboardEditorBaseActivity {
        val detail = themeDetail(kind, tab)
        detail.binding.editIV.performClick()
        return next(detail) as KeyboardEditorBaseActivity
    }

    /** The rows of the editor's page [tab], once that tab is selected. */
    private inline fun <reified F : Fragment> page(editor: KeyboardEditorBaseActivity, tab: Int): Pair<F, RecyclerView> {
        (editor.binding as KeyboardEditorBinding).tabLayout.getTabAt(tab)!!.select()
        settle()
        // Several fragments may sit in the editor's fragment manager; only those of type F are
        // passed on to resumed.
        val page = resumed { editor.supportFragmentManager.fragments.filterIsInstance<F>() }
        // Fails here if the page's view holds no list.
        return page to rows(page.requireView())!!
    }

    @Test
    fun dynamicEditorOpens() {
        // DynamicTheme items are looked for on page 3 of the keyboard tab, and the editor opened
        // for them has to be the dynamic maker.
        val editor = editor(DynamicTheme::class.java, 3)
        assertTrue(editor is DynamicKeyboardMakerActivity)
        assertTrue(page<BackgroundPickerFragment>(editor, 0).second.childCount > 0)
    }

    @Test
    fun editorPagesLayOutTheirItemsAndATapPicksOne() {
        val editor = editor(SolidTheme::class.java, 0) as SolidKeyboardMakerActivity

        val (backgrounds, bgRows) = page<BackgroundPickerFragment>(editor, 0)
        // The first background whose image has a non-empty url, so the tap picks a real image and
        // not an entry without one.
        val image = (bgRows.adapter as BackgroundAdapter).items.indexOfFirst { (it as Image).url.isNotEmpty() }
        tap(bgRows, image)
        assertEquals((bgRows.adapter as BackgroundAdapter).items[image], backgrounds.viewModel.image)

        val (keyBgs, keyBgRows) = page<KeyBgPickerFragment>(editor, 1)
        tap(keyBgRows, 1)
        // Tapping row 1 has to make that adapter item the view model's pending config.
        assertEquals(keyBgs.adapter.items[1], keyBgs.getViewModel().pendingConfig)

        val (colors, colorRows) = page<ColorPickerFragment>(editor, 2)
        // tap returns the view it tapped. On this page that view is the colour swatch, which is
        // cast to SolidView.
        val swatch = tap(colorRows, 5) as SolidView
        // Picking a swatch has to move the hue slider to that swatch's colour.
        assertEquals(swatch.color, (colors.binding as ColorPickerBinding).hueSlider.getColor())
    }
}
