package com.syrovio.wallpaper

import android.app.Activity
import android.content.ClipboardManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callback.LoadingDialogFragment
import app.diy.loadDiyTextArts
import app.keyboard.diff.LockedState
import app.talletor.ui.TalleTorElementFragment
import app.ui.binding.CardFrameBinding
import app.ui.binding.CardHeaderBinding
import app.ui.binding.CardItemBinding2
import app.ui.binding.MainScreenBinding
import app.ui.binding.TabPagerFullBinding
import app.unlock.UnlockFragment
import com.syrovio.bio.ui.detail.BioDetailActivity
import com.syrovio.emoticon.ui.detail.EmoticonContentDetailActivity
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity
import com.syrovio.emoticon.ui.diy.maker.TalleTorMakerActivity
import com.syrovio.emoticon.ui.diy.result.TalleTorMakerResultActivity
import com.syrovio.emoticon.ui.diy.template.TalleTorTemplateActivity
import com.syrovio.hashtag.ui.detail.HashtagDetailActivity
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.next
import com.syrovio.wallpaper.StartApp.Companion.resumed
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.StartApp.Companion.waitForNextActivity
import com.syrovio.wallpaper.ui.MainActivity
import emoticon.list.EmoticonListFragment
import emoticon.store.loadAppliedEmoticons
import font.FontPagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The font tab's seven pages from the start: emoticons, text art, hashtags and bios. */
@RunWith(RobolectricTestRunner::class)
class FontTabTest {

    private lateinit var main: MainActivity
    private var tabs: FontPagerFragment? = null

    /** The font tab, tapped on the main screen that the start leads to. */
    private fun fontTab(): FontPagerFragment {
        main = startApp() as MainActivity
        (main.binding as CardFrameBinding).innerView.zalleRioTV.performClick()
        settle()
        return (main.supportFragmentManager.findFragmentByTag("font") as FontPagerFragment).also { tabs = it }
    }

    /** The font tab's page [position], once its tab is selected. */
    private fun page(position: Int): Fragment {
        val tabs = tabs ?: fontTab()
        tabs.binding.tabLayout.getTabAt(position)!!.select()
        settle()
        return resumed { tabs.childFragmentManager.fragments }
    }

    /** The first shown list under [view] once it has laid out rows (lists load in the background). */
    private fun rows(view: View): RecyclerView = StartApp.rows(view) ?: error("no rows under $view")

    /** Taps row [position] of [list] and follows it to the screen that it opens from [from]. */
    private fun open(from: Activity, list: RecyclerView, position: Int): Activity {
        list.getChildAt(position).performClick()
        return next(from)
    }

    /** Opens rows 0 and 1 of the list on [page]; each detail screen is checked by [check]. */
    private fun <A : Activity> twoDetails(page: Fragment, check: (Int, A) -> Unit): A {
        val list = rows(page.requireView())
        @Suppress("UNCHECKED_CAST")
        return (0..1).map { (open(main, list, it) as A).also { detail -> check(it, detail) } }.last()
    }

    /** Taps apply on the download sheet that [tap] opens, once it has run to its end. */
    private fun applyOnTheSheet(screen: FragmentActivity, tap: () -> Unit) {
        tap()
        settle(1)
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<LoadingDialogFragment>().single()
        repeat(10) { if (sheet.binding!!.applyTV.visibility != View.VISIBLE) settle(1) }
        sheet.binding!!.applyTV.performClick()
    }

    /** Taps unlock on the unlock sheet that [tap] opens; the reward ad never fills. */
    private fun unlock(screen: FragmentActivity, tap: () -> Unit) {
        tap()
        settle(1)
        screen.supportFragmentManager.fragments.filterIsInstance<UnlockFragment>().single().binding!!.unlockView.performClick()
        settle(1)
    }

    private fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun theFontTabShowsItsSevenPages() {
        val tabs = fontTab()
        val titles = (0 until tabs.binding.tabLayout.tabCount).map { tabs.binding.tabLayout.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Font", "Quotes", "Emoticons", "Text art", "Hashtags", "Bios", "Greetings"), titles)
        assertTrue(rows(tabs.requireView()).adapter!!.itemCount > 0)
    }

    @Test
    fun emoticonPagesOpenTheirItemsAndApplyOneIntoTheTryout() {
        for ((position, names) in listOf(2 to listOf("Happy", "Sad"), 1 to listOf("Life", "Friends"), 6 to listOf("Morning", "Birthday"))) {
            twoDetails<EmoticonDetailActivity>(page(position)) { i, detail -> assertEquals(names[i], detail.emoticon.title) }
        }
        // The greetings' last item is locked: unlocking asks for an ad that never fills.
        val locked = open(main, rows(page(6).requireView()), 2) as EmoticonDetailActivity
        unlock(locked) { (locked.binding as MainScreenBinding).titleText.performClick() }
        assertEquals(LockedState, locked.viewModel.state.value)
        // "Birthday"'s first greeting, applied: it is kept as applied and the try-out opens.
        val detail = open(main, rows(page(6).requireView()), 1) as EmoticonDetailActivity
        val content = open(detail, rows(detail.window.decorView), 0) as EmoticonContentDetailActivity
        applyOnTheSheet(content) { (content.binding as CardItemBinding2).title.performClick() }
        assertTrue(next(content) is KeyboardTryoutActivity)
        assertEquals("Birthday", loadAppliedEmoticons(4, content.viewModel.getApplication())!!.first().title)
    }

    /** Touches cell [position] of the text art maker's grid, as a finger would. */
    private fun touch(grid: RecyclerView, position: Int) {
        val cell = grid.getChildAt(position)
        val x = cell.left + cell.width / 2f
        val y = cell.top + cell.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val time = SystemClock.uptimeMillis()
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun textArtOpensItsItemsAndATemplateFilledWithTwoTextsIsSavedForTheTryout() {
        val art = page(3) as EmoticonListFragment
        twoDetails<EmoticonDetailActivity>(art) { i, detail -> assertEquals(listOf("Happy", "Sad")[i], detail.emoticon.title) }
        art.binding.fab.performClick()
        val templates = next(main) as TalleTorTemplateActivity
        val maker = open(templates, rows(templates.binding.list), 0) as TalleTorMakerActivity
        val grid = (maker.binding as TabPagerFullBinding).list
        // The second element group opens with its first element picked; a second element is then picked.
        touch(grid, 0)
        val elements = resumed { maker.supportFragmentManager.fragments.filterIsInstance<TalleTorElementFragment>() }
        rows(elements.requireView()).getChildAt(1).performClick()
        touch(grid, 1)
        (maker.binding as TabPagerFullBinding).titleText.performClick()
        val result = next(maker) as TalleTorMakerResultActivity
        assertTrue(result.content.content, result.content.content.startsWith("★☆ * \n"))
        (result.binding as CardHeaderBinding).titleText.performClick()
        settle()
        assertTrue(next(result) is KeyboardTryoutActivity)
        assertEquals(result.content, loadDiyTextArts(result.viewModel.getApplication()).first())
    }

    @Test
    fun hashtagsOpenTheirItemsCopyATagAndApplyIntoTheTryout() {
        val detail = twoDetails<HashtagDetailActivity>(page(4)) { i, detail -> assertEquals(listOf("Travel", "Food")[i], detail.hashtag.title) }
        val binding = detail.binding
        rows(binding.recyclerView).getChildAt(1).performClick()
        assertEquals("#yummy", clipboard())
        applyOnTheSheet(detail) { binding.titleText.performClick() }
        assertTrue(next(detail) is KeyboardTryoutActivity)
        // The locked one stays locked: its unlock asks for an ad that never fills.
        val locked = open(main, rows(page(4).requireView()), 2) as HashtagDetailActivity
        unlock(locked) { locked.binding.titleText.performClick() }
        assertEquals(LockedState, locked.viewModel.hashtags.value)
    }

    @Test
    fun biosOpenTheirItemsAndCopyThem() {
        val bios = listOf("Coffee first, then the world.", "Dreamer | Maker | Night owl")
        val detail = twoDetails<BioDetailActivity>(page(5)) { i, detail -> assertEquals(bios[i], detail.binding.descriptionText.text) }
        assertEquals("Copy", detail.binding.actionText.text)
        detail.binding.actionText.performClick()
        assertEquals(bios[1], clipboard())
    }
}
