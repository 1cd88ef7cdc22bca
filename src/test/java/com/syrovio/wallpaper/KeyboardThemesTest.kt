/*
 * Drives the keyboard-theme screens end to end under Robolectric. Each test starts the app, goes
 * from the main screen's keyboard tab or the maker choice screen into detail, editor and pack
 * screens, and checks the theme that results or is applied. The private helpers chain in a fixed
 * order: makerChoice opens the template list, editor goes through a template's detail screen into
 * its editor, page selects an editor tab, the pick helpers change one setting and return the value
 * chosen, and save opens the pack screen and waits for its install state. Background work is
 * advanced with settle and until, which retry a bounded number of times. Several tests read the
 * global KeyboardTheme.current and the list from keyboardListLoader, so each assertion depends on
 * what earlier steps of the same test applied.
 */
package com.syrovio.wallpaper

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BackgroundPickerFragment
import app.dynamic.list.DynamicFragment
import app.dynamic.list.ElementItem
import app.dynamic.list.TitleItem
import app.colorpicker2.KeyBgPickerFragment
import app.colorpicker3.ColoredPathData
import app.fonts.ui.FontListFragment
import app.download.downloadAndExtract
import app.keyboard.diff.AppliedState
import app.keyboard.diff.LockedState
import app.keyboard.theme.keyboardListLoader
import app.keyboard.themelist.SmallPreviewHolder
import app.keyboard.themelist.ThemeListFragment
import app.keyboard.themelist.ThemeTabsFragment
import app.keyboard.util.KeyboardThemeHelper
import app.tryout.ZalleRioPreviewFragment
import app.ui.background.BackgroundAdapter
import app.ui.binding.KeyboardEditorBinding
import app.ui.binding.TabCardBinding
import app.ui.binding.ToolbarListBinding2
import app.unlock.UnlockFragment
import contentserver.ContentServer
import app.util.formatHexColor
import color.picker.ColorPickerFragment
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.syrovio.keyboard.theme.spatial.SpatialTheme
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity
import com.syrovio.keyboard.ui.maker.dynamic.DynamicKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.led.LedKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.solid.SolidKeyboardMakerActivity
import com.syrovio.keyboard.ui.maker.spatial.SpatialKeyboardMakerActivity
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity
import com.syrovio.keyboard.view.KeyboardBackgroundView
import com.syrovio.view.SolidView
import com.syrovio.wallpaper.StartApp.Companion.applySheet
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.next
import com.syrovio.wallpaper.StartApp.Companion.resumed
import com.syrovio.wallpaper.StartApp.Companion.rows
import com.syrovio.wallpaper.StartApp.Companion.tap
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.StartApp.Companion.waitForNextActivity
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.zallerio.ZalleRio
import d5.LedStyleFragment
import java.io.File
import k5.ThemeDetailFragment
import keyboard.maker.ui.KeyboardEditorBaseActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import wallpaper.preview.WallpaperPreviewFragment
import wallpaper.search.ui.SearchResultsAdapter
import zallerio.maker.support.PreviewAdapter

/** Keyboard themes: DIY templates and their editors, made themes, the applied list, key backgrounds, packs. */
@RunWith(RobolectricTestRunner::class)
class KeyboardThemesTest {

    /** Waits until [done], letting background work run. */
    private fun until(done: () -> Boolean) = repeat(20) { if (!done()) settle(1) }

    /** The theme titled [title] on keyboard tab page [tab] of the main screen, tapped. */
    private fun tapTheme(main: MainActivity, tab: Int, title: String): Activity {
        // The keyboard tab is looked up by its fragment tag "keyboard", so the cast fails if the
        // main screen has not attached it under that tag.
        val tabs = main.supportFragmentManager.findFragmentByTag("keyboard") as ThemeTabsFragment
        // Selecting a tab only schedules the page change, so settle has to run before the page's
        // fragment is looked up.
        tabs.binding.tabLayout.getTabAt(tab)!!.select()
        settle()
        val page = resumed { tabs.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>() }
        // This is a function rather than a value, so each call rereads the adapter's list, which
        // may still be loading. Items that are not a KeyboardTheme never match, and -1 means the
        // title is not listed yet.
        val titled = { page.adapter.currentList.indexOfFirst { KeyboardThemeHelper.getThemeLabel(it as? KeyboardTheme ?: return@indexOfFirst false) == title } }
        // Retries the lookup for up to 20 rounds of settle(1) while the list fills.
        until { titled() >= 0 }
        tap(page.binding.recyclerView, titled())
        // next returns the screen that the tap started from main.
        return next(main)
    }

    /** The maker choice screen, from the keyboard tab's second button. */
    private fun makerChoice(): KeyboardMakerChoiceActivity {
        val main = startApp() as MainActivity
        (main.supportFragmentManager.findFragmentByTag("keyboard") as ThemeTabsFragment).binding.secondaryFab.performClick()
        // The template list fills asynchronously. Waiting for a non-zero count lets callers loop
        // over itemCount and tap by index.
        return (next(main) as KeyboardMakerChoiceActivity).also { choice -> until { choice.adapter.itemCount > 0 } }
    }

    /** The editor of the choice screen's template [index]: its detail screen, then the edit button. */
    private fun editor(choice: KeyboardMakerChoiceActivity, index: Int): KeyboardEditorBaseActivity {
        // Tapping a template opens its detail screen, not the editor.
        tap((choice.binding as ToolbarListBinding2).recyclerView, index)
        val detail = next(choice) as KeyboardDetailActivity
        // The edit icon on the detail screen starts the editor, and next returns whichever editor
        // subclass opened.
        detail.binding.editIV.performClick()
        return next(detail) as KeyboardEditorBaseActivity
    }

    /** The fragment and rows of the editor's page [tab], once that tab is selected. */
    private inline fun <reified F : Fragment> page(editor: KeyboardEditorBaseActivity, tab: Int): Pair<F, RecyclerView?> {
        (editor.binding as KeyboardEditorBinding).tabLayout.getTabAt(tab)!!.select()
        settle()
        // The reified F picks, from the editor's fragments, the one for the selected tab. rows may
        // find no list in it, so the second value is nullable.
        val page = resumed { editor.supportFragmentManager.fragments.filterIsInstance<F>() }
        return page to rows(page.requireView())
    }

    /** On the editor's background page, picks the first image and applies it; returns its url. */
    private fun pickBackground(editor: KeyboardEditorBaseActivity): String {
        val rows = page<BackgroundPickerFragment>(editor, 0).second!!
        val items = (rows.adapter as BackgroundAdapter).items
        // The background adapter mixes item kinds. The first Image with a non-empty url is chosen,
        // which skips other entries and blank images.
        val image = items.indexOfFirst { it is Image && it.url.isNotEmpty() }
        tap(rows, image)
        // Tapping an image shows a download sheet tagged "bg_download". The image reaches the
        // theme only after applySheet confirms that sheet.
        applySheet(editor, "bg_download")
        return (items[image] as Image).url
    }

    /** On the editor's page [tab] of colours, taps a swatch; returns its colour. */
    private fun pickColour(editor: KeyboardEditorBaseActivity, tab: Int): String {
        val (colours, rows) = page<ColorPickerFragment>(editor, tab)
        // tap returns the tapped row view. On this page, row 5 is a SolidView, and its color is
        // the swatch colour.
        val swatch = tap(rows!!, 5) as SolidView
        // Clicking the preview commits the colour. formatHexColor turns the int into the string
        // form that the saved theme stores.
        colours.binding.solidPreview.performClick()
        return formatHexColor(swatch.color)
    }

    /** On the editor's font page [tab], taps the second font; returns it. */
    private fun pickFont(editor: KeyboardEditorBaseActivity, tab: Int): ZalleRio {
        val rows = page<FontListFragment>(editor, tab).second!!
        tap(rows, 1)
        // The second font is read back from the adapter so tests can compare it with the theme's
        // zalleRio.
        return (rows.adapter as PreviewAdapter).items[1] as ZalleRio
    }

    /** Saves the editor's theme: the pack screen opens with it; its keyboard page, locked until its ad is seen. */
    private fun save(editor: KeyboardEditorBaseActivity): ThemeDetailFragment {
        (editor.binding as KeyboardEditorBinding).titleText.performClick()
        // For these editors, the title text acts as the save button and opens the pack screen.
        val pack = next(editor) as KeyboardDetailPackActivity
        // single() fails if the pack screen holds zero theme detail pages or more than one.
        val page = pack.supportFragmentManager.fragments.filterIsInstance<ThemeDetailFragment>().single()
        // installState stays null until the view model has evaluated the theme. A newly made theme
        // must then be LockedState.
        until { page.viewModel.installState.value != null }
        assertEquals(LockedState, page.viewModel.installState.value)
        return page
    }

    @Test
    fun eachTemplateOpensItsEditorAndTheSpatialOneSavesAMadeTheme() {
        val choice = makerChoice()
        // All four editors are opened in turn from the same choice screen, in the adapter's order.
        val editors = (0 until choice.adapter.itemCount).map { editor(choice, it) }
        assertEquals(
            listOf(SolidKeyboardMakerActivity::class.java, LedKeyboardMakerActivity::class.java,
                SpatialKeyboardMakerActivity::class.java, DynamicKeyboardMakerActivity::class.java),
            editors.map { it.javaClass })
        // The spatial editor's background page shows each shape; a tap makes it the background.
        val spatial = editors[2] as SpatialKeyboardMakerActivity
        // The spatial editor's first page is the colorpicker3 ColorPickerFragment, named in full
        // to tell it apart from the imported color.picker one.
        val (_, shapes) = page<app.colorpicker3.ColorPickerFragment>(spatial, 0)
        tap(shapes!!, 1)
        val shape = (shapes.adapter as SearchResultsAdapter).getItemAt(1) as ColoredPathData
        // The tapped shape's pathData must become the background of the editor's working theme.
        assertEquals(shape.pathData, spatial.keyboardTheme.keyboardBackground.pathData)
        (spatial.binding as KeyboardEditorBinding).titleText.performClick()
        // Unlike the solid and LED editors, saving the spatial editor opens
        // KeyboardDetailActivity. The theme shown there is marked with source "diy".
        val detail = next(spatial) as KeyboardDetailActivity
        assertEquals("diy", (detail.keyboardTheme as SpatialTheme).source)
    }

    @Test
    fun anElementPickedInTheDynamicEditorIsInTheSavedTheme() {
        // The dynamic editor's elements page lists the served elements under their categories.
        val editor = editor(makerChoice(), 3) as DynamicKeyboardMakerActivity
        val (elements, rows) = page<DynamicFragment>(editor, 1)
        // The elements list starts with a category title, so the element index is found rather
        // than fixed.
        assertTrue(elements.adapter.items.first() is TitleItem)
        val element = elements.adapter.items.indexOfFirst { it is ElementItem }
        tap(rows!!, element)
        // The element is only added after its download sheet is confirmed, just as the background
        // in pickBackground is.
        applySheet(editor, "element_download")
        (editor.binding as KeyboardEditorBinding).titleText.performClick()
        val saved = (next(editor) as KeyboardDetailActivity).keyboardTheme as DynamicTheme
        // The saved theme carries the picked element's imageElements as its background.
        assertEquals((elements.adapter.items[element] as ElementItem).element.imageElements, saved.keyboardBackground.imageElements)
    }

    @Test
    fun aSolidAndALedThemeMadeInTheirEditorsOpenInThePackScreen() {
        val choice = makerChoice()

        val solid = editor(choice, 0) as SolidKeyboardMakerActivity
        val background = pickBackground(solid)
        // On the solid editor, tab 1 holds the key backgrounds. Row 3 is expected to be the set
        // whose url is checked below.
        val keyBgs = page<KeyBgPickerFragment>(solid, 1).second!!
        tap(keyBgs, 3)
        // Key backgrounds use the same "bg_download" sheet as keyboard backgrounds.
        applySheet(solid, "bg_download")
        val keyColour = pickColour(solid, 2)
        // Tab numbers differ per editor. The solid editor has colour on 2 and fonts on 6, while
        // the LED editor uses 3 and 4.
        val font = pickFont(solid, 6)
        val made = save(solid).theme as SolidTheme
        assertEquals(listOf("diy", background, "/keyboard/key_bgs/neon_keys.zip", keyColour, font),
            listOf(made.source, made.keyboardBgUrl, made.keyBgsDownloadUrl, made.keyBgColor, made.zalleRio))
        // Saving also downloads and extracts the key background zip, so the extracted folder must
        // already hold key_normal.png.
        assertTrue(File(made.extractedKeyBgsPath!!, "key_normal.png").isFile)

        val led = editor(choice, 1) as LedKeyboardMakerActivity
        val ledBackground = pickBackground(led)
        // The third style card is expected to give keyStyle 1 in the saved LED theme.
        page<LedStyleFragment>(led, 2).first.binding.thirdCard.performClick()
        val toolbar = pickColour(led, 3)
        val ledFont = pickFont(led, 4)
        val madeLed = save(led).theme as LedTheme
        assertEquals(listOf("diy", ledBackground, 1, toolbar, ledFont),
            listOf(madeLed.source, madeLed.keyboardBgUrl, madeLed.keyStyle, madeLed.toolbarColor, madeLed.zalleRio))
    }

    @Test
    fun aKeyColourPickedInTheSolidEditorShowsInItsPreview() {
        val solid = editor(makerChoice(), 0) as SolidKeyboardMakerActivity
        val keyColour = pickColour(solid, 2)
        // The preview view keeps its theme in a field named "theme", read by reflection.
        val shown = ReflectionHelpers.getField<KeyboardTheme>((solid.binding as KeyboardEditorBinding).previewView, "theme")
        assertEquals(keyColour, (shown as SolidTheme).keyBgColor)
    }

    @Test
    fun aMadeThemeStaysLockedUntilItsAdIsSeenThenHeadsTheAppliedList() {
        // pickFont runs only for its effect on the theme, and its result is discarded.
        val page = save(editor(makerChoice(), 0).also { pickFont(it, 6) })
        // On the pack page, the title text opens the unlock dialog tagged "unlock_kb_theme".
        page.binding.titleText.performClick()
        settle(1)
        (page.childFragmentManager.findFragmentByTag("unlock_kb_theme") as UnlockFragment).binding!!.unlockView.performClick()
        settle(1)
        assertEquals(LockedState, page.viewModel.installState.value)
        assertFalse(File(page.requireContext().filesDir, "unlocked_keyboards").exists())
        // What the reward ad's grant does (the ad stand-ins never fill): a made theme, once unlocked, applies at once.
        page.viewModel.prepareTheme(page.theme!!)
        until { page.viewModel.installState.value == AppliedState }
        page.binding.titleText.performClick()
        // A second click on the title applies the theme and makes it KeyboardTheme.current.
        until { KeyboardTheme.current == page.theme }
        // The theme just applied must head the applied list.
        assertEquals(page.theme, runBlocking { keyboardListLoader(101, page.requireContext()) }.first())
    }

    @Test
    fun twoThemesAppliedInTurnAreListedNewestFirst() {
        val main = startApp() as MainActivity
        // Each title is applied through its own detail screen and the "download_kb_theme" sheet,
        // in list order.
        val applied = listOf("Blue keys", "Spatial").map { title ->
            val detail = tapTheme(main, 0, title) as KeyboardDetailActivity
            detail.binding.titleText.performClick()
            applySheet(detail, "download_kb_theme")
            assertEquals(detail.keyboardTheme, KeyboardTheme.current)
            detail.keyboardTheme
        }
        // The applied list is newest first, so it equals the application order reversed.
        assertEquals(applied.reversed(), runBlocking { keyboardListLoader(101, main) })
    }

    @Test
    fun theListsPreviewsAreStillShownAfterAThemesDetailWasOpenedAndLeft() {
        val main = startApp() as MainActivity
        tapTheme(main, 0, "Blue keys")
        // The main screen goes to the back and comes back, through the controller that Robolectric keeps with it.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(main), "controller").pause().stop().restart().start().resume()
        settle()
        val tabs = main.supportFragmentManager.findFragmentByTag("keyboard") as ThemeTabsFragment
        val rows = resumed { tabs.childFragmentManager.fragments.filterIsInstance<ThemeListFragment>() }.binding.recyclerView
        // Only small-preview rows are checked. Other view holder types are dropped by the safe
        // cast.
        val previews = (0 until rows.childCount).mapNotNull { rows.getChildViewHolder(rows.getChildAt(it)) as? SmallPreviewHolder }
        assertTrue(previews.isNotEmpty())
        // A preview's background view must have children again after the screen returns.
        previews.forEach { assertTrue((it.binding.i as KeyboardBackgroundView).childCount > 0) }
    }

    @Test
    fun aThemesKeyBackgroundsAreDownloadedAndItsPreviewUsesThem() {
        val main = startApp() as MainActivity
        val detail = tapTheme(main, 1, "Neon keys") as KeyboardDetailActivity
        // The folder name follows the zip's base name, as the missing.zip test below also expects.
        val folder = File(main.filesDir, "keyboard_key_bgs/neon_keys")
        // Opening the theme's detail has already fetched and extracted exactly these three images.
        assertEquals(setOf("key_normal.png", "function_key_normal.png", "space_key_normal.png"), folder.list()!!.toSet())
        val theme = detail.keyboardTheme as SolidTheme
        // The theme records the extraction folder, and key drawables are built from it.
        assertEquals(folder.path, theme.extractedKeyBgsPath)
        assertTrue(KeyboardThemeHelper.getKeyDrawable(theme, null, 1, false, "0,0") is BitmapDrawable)
    }

    @Test
    fun keyBackgroundsThatCannotBeFetchedGiveNoFolder() {
        val app = RuntimeEnvironment.getApplication()
        // No startApp runs in this test, so the content server is started here before downloading.
        ContentServer.start()
        // A failed fetch returns null and must leave no extraction folder behind.
        assertNull(runBlocking { downloadAndExtract(app, "/keyboard/key_bgs/missing.zip") })
        assertFalse(File(app.filesDir, "keyboard_key_bgs/missing").exists())
    }

    @Test
    fun aPackThemeShowsItsKeyboardWallpaperAndFontPages() {
        val pack = tapTheme(startApp() as MainActivity, 0, "Blue pack") as KeyboardDetailPackActivity
        val tabs = (pack.binding as TabCardBinding).tabLayout
        // Each tab is selected and settled in turn, and the resumed fragment's class is recorded.
        val pages = (0 until tabs.tabCount).map { tab ->
            tabs.getTabAt(tab)!!.select()
            settle()
            resumed { pack.supportFragmentManager.fragments }.javaClass
        }
        // The pack tabs must be the keyboard, wallpaper and font pages, in that order.
        assertEquals(listOf(ThemeDetailFragment::class.java, WallpaperPreviewFragment::class.java, ZalleRioPreviewFragment::class.java), pages)
    }
}
