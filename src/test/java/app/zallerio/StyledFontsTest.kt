package app.zallerio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.LoadingDialogFragment
import app.fonts.filter.FontSelectionFilter
import app.keyboard.diff.AppliedState
import app.keyboard.diff.LockedState
import app.ui.binding.CardFrameBinding
import app.ui.binding.FontListBinding
import app.ui.binding.LottieLoadingBinding
import app.ui.binding.SearchGridBinding
import app.ui.binding.ToolbarFrameBinding
import app.unlock.UnlockFragment
import app.zallerio.storage.ZalleRioStorage
import app.zallerio.storage.loadCurrentFont
import app.zallerio.storage.loadUnlockedFonts
import app.zallerio.ui.ContentAdapter
import app.zallerio.ui.ZalleRioListFragment
import com.bumptech.glide.c_2
import com.syrovio.wallpaper.StartApp.Companion.describe
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.history.HistoryActivity
import com.syrovio.zallerio.Lock
import com.syrovio.zallerio.R
import com.syrovio.zallerio.ZalleRio
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity
import com.syrovio.zallerio.ui.tutorial.ZalleRioDiyTutorialActivity
import com.syrovio.zallerio.view.ZalleRioPreviewView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Styled fonts: apply, the locked font, the made font, the maker's tutorial, the list's maker card. */
@RunWith(RobolectricTestRunner::class)
class StyledFontsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() {
        // Each test's app is a new process: no font chosen yet.
        FontSelectionFilter.selectedFont = null
    }

    /** The font tab's styled font list, wherever the tab shows it (it may sit in a pager). */
    private fun fontList(main: MainActivity): ZalleRioListFragment {
        (main.binding as CardFrameBinding).innerView.zalleRioTV.performClick()
        settle()
        fun shown(fm: FragmentManager): List<Fragment> =
            fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager) }
        return shown(main.supportFragmentManager).filterIsInstance<ZalleRioListFragment>().first()
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        settle(1)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1)
    }

    /** The activity that [from] starts on [tap], as the system would create it. */
    private fun <T : Activity> open(from: Activity, tap: () -> Unit): ActivityController<T> {
        shadowOf(from).clearNextStartedActivities()
        tap()
        val intent = shadowOf(from).nextStartedActivity!!
        assertNotNull("not declared: $intent", app.packageManager.resolveActivity(intent, 0))
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
            .also { settle() }
    }

    private fun openFont(list: ZalleRioListFragment, key: String): ActivityController<ZalleRioDetailActivity> {
        val adapter = list.binding.list.adapter as ContentAdapter
        val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as? ZalleRio)?.key == key }
        return open(list.requireActivity()) { tap(list.binding.list, position) }
    }

    /** The back key, then the lifecycle the finished screen goes through. */
    private fun close(screen: ActivityController<out FragmentActivity>) {
        screen.get().onBackPressedDispatcher.onBackPressed()
        screen.pause().stop().destroy()
        settle(1)
    }

    /** The grid's last cell: the font's action (unlock, get, apply). */
    private fun action(detail: ZalleRioDetailActivity) = tap((detail.binding as SearchGridBinding).list, 36)

    private fun label(detail: ZalleRioDetailActivity) = detail.adapter.items[36]

    /** Lets the screen's work (storage runs on the IO threads) go on until [done], for up to 50 s of its time. */
    private fun waitFor(done: () -> Boolean) {
        repeat(50) { if (done()) return else settle(1) }
    }

    @Test
    fun twoFreeFontsAppliedInTurnTheLastShowsApplied() {
        val list = fontList(startApp() as MainActivity)
        for (key in listOf("circled", "doublestruck")) {
            val screen = openFont(list, key)
            val detail = screen.get()
            assertEquals(app.getString(R.string.text_reset), label(detail))
            // The loading sheet runs its progress to the applied state; its button applies the font and closes it.
            action(detail)
            val sheet = detail.supportFragmentManager.findFragmentByTag("download_emoticon") as LoadingDialogFragment
            waitFor { detail.viewModel.state.value is AppliedState }
            assertTrue(sheet.binding!!.applyTV.isShown)
            sheet.binding!!.applyTV.performClick()
            settle(1)
            assertTrue(detail.viewModel.state.value is AppliedState)
            waitFor { detail.viewModel.unlock.value != null }
            close(screen)
        }
        val reopened = openFont(list, "doublestruck")
        assertTrue(reopened.get().viewModel.state.value is AppliedState)
        assertEquals(app.getString(R.string.text_apply), label(reopened.get()))
        close(reopened)
        // The keyboard types in the chosen font; the stored one and the applied list agree, newest first.
        assertEquals("doublestruck", FontSelectionFilter.selectedFont?.key)
        runBlocking {
            assertEquals("doublestruck", loadCurrentFont(app)?.key)
            assertEquals(listOf("doublestruck", "circled"), ZalleRioStorage.loadFontsAsync(app)!!.map { it.key })
        }
    }

    @Test
    fun aLockedFontStaysLocked() {
        val detail = openFont(fontList(startApp() as MainActivity), "fullwidth").get()
        assertTrue(detail.viewModel.state.value is LockedState)
        action(detail)
        val sheet = detail.supportFragmentManager.findFragmentByTag("unlock_emoticon") as UnlockFragment
        sheet.binding!!.unlockView.performClick()
        settle(3)
        assertTrue(detail.viewModel.state.value is LockedState)
        assertTrue(loadUnlockedFonts(app).isEmpty())
        assertEquals(null, runBlocking { ZalleRioStorage.loadFontsAsync(app) })
    }

    @Test
    fun aFontMadeFromChosenLettersIsAppliedAndListed() {
        val main = startApp() as MainActivity
        // The list's third item is the maker card of the font before it.
        val maker = open<ZalleRioMakerActivity>(main) { tap(fontList(main).binding.list, 2) }.get()
        val letters = (maker.binding as FontListBinding).list
        tap(letters, 2)
        tap(letters, 1)
        val screen = open<ZalleRioDetailActivity>(maker) { (maker.binding as FontListBinding).labelText.performClick() }
        val detail = screen.get()
        val made = detail.viewModel.currentFont
        assertEquals("diy", made.source)
        assertEquals(Lock.VIDEO, made.lock)
        assertEquals(listOf("ａ", "ⓑ", "ｃ"), made.lowerLetters!!.take(3).toList())
        // A made font is video-locked while the lock switch is on.
        assertTrue(detail.viewModel.state.value is LockedState)
        action(detail)
        val sheet = detail.supportFragmentManager.findFragmentByTag("unlock_emoticon") as UnlockFragment
        // The ad stand-in never fills: here the test plays an ad that opened, as the SDK reports it.
        sheet.viewModel.unlockHandler.onAdOpened("test")
        waitFor { detail.viewModel.state.value is AppliedState }
        assertTrue(detail.viewModel.state.value is AppliedState)
        // Its apply applies the font.
        sheet.binding!!.applyTV.performClick()
        settle(1)
        waitFor { detail.viewModel.unlock.value != null }
        close(screen)
        // The applied list (category 101) is the history screen's font tab.
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        ((history.binding as ToolbarFrameBinding).messageView.i as AppCompatTextView).performClick()
        settle()
        assertTrue(describe(history.window.decorView).any { it.startsWith("List") && made.preview in it })
    }

    @Test
    fun theTutorialOpensFromTheMaker() {
        val main = startApp() as MainActivity
        val maker = open<ZalleRioMakerActivity>(main) { tap(fontList(main).binding.list, 2) }.get()
        val tutorial = open<ZalleRioDiyTutorialActivity>(maker) { (maker.binding as FontListBinding).actionIcon.performClick() }.get()
        (tutorial.binding as LottieLoadingBinding).iconImage.performClick()
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun theListsMakerCardShowsItsFontsLetters() {
        val list = fontList(startApp() as MainActivity)
        val item = list.binding.list.findViewHolderForAdapterPosition(2)!!.itemView
        val preview = item.findViewById<ZalleRioPreviewView>(com.syrovio.wallpaper.R.id.fontPreview)
        assertTrue(preview.height > 0)
        val canvas = Canvas(Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888))
        preview.draw(canvas)
        val keys = shadowOf(canvas).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }
        val font = (list.binding.list.adapter as ContentAdapter).getItem(1) as ZalleRio
        assertEquals("qwertyuiop".map { c_2.styleText(it.toString(), font).toString() }, keys.take(10))
    }
}
