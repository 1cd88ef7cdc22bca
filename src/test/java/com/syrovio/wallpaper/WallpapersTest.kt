package com.syrovio.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.action.WallpaperCardViewHolder
import app.action.WallpaperListAdapter
import app.callback.LoadingDialogFragment
import app.colors.ColorPalettes
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.CardFrameBinding
import app.ui.binding.CardTextsBinding
import app.ui.binding.SearchListBinding
import app.ui.binding.ToolbarFrameBinding
import app.util.cropImageFile
import app.unlock.UnlockFragment
import app.wallpaper.setup.WallpaperSetupFragment
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.history.HistoryActivity
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity
import com.syrovio.wallpaper.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWallpaperManager
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The wallpaper tab's cards, their detail, setting a wallpaper, the success screen, history and search. */
@RunWith(RobolectricTestRunner::class)
class WallpapersTest {

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun wallpaperLists(activity: Activity) =
        views(activity.window.decorView, RecyclerView::class.java).filter { it.adapter is WallpaperListAdapter }

    /** The wallpapers a screen's wallpaper lists show. */
    private fun shownWallpapers(activity: Activity): List<Wallpaper> =
        wallpaperLists(activity).flatMap { (it.adapter as WallpaperListAdapter).currentList.filterIsInstance<Wallpaper>() }

    private fun shownNext(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Lets the app work until [done] holds, or 20 s of its clock pass; loads from the content server run on other
     * threads, so each second also gives them half a second of real time (the host shares this machine with other
     * builds).
     */
    private fun <T> waitFor(done: (T) -> Boolean, value: () -> T): T {
        repeat(20) { value().let { if (done(it)) return it }; settle(1); Thread.sleep(400) }
        return value()
    }

    /** The main screen on its wallpaper tab. */
    private fun wallpaperTab(): MainActivity {
        val main = startApp() as MainActivity
        (main.binding as CardFrameBinding).innerView.wallpaperTV.performClick()
        waitFor({ it.isNotEmpty() }) { shownWallpapers(main) }
        return main
    }

    /** Taps the card at [position] of the shown wallpaper list and opens the detail it starts. */
    private fun openCard(main: Activity, position: Int): ActivityController<WallpaperDetailActivity> {
        // The list lays the row out, scrolled into view as a user would, a moment after it has it.
        val holder = waitFor({ it != null }) {
            wallpaperLists(main).single().also { it.scrollToPosition(position) }.findViewHolderForAdapterPosition(position)
        } as WallpaperCardViewHolder
        (holder.binding.v as View).performClick()
        return Robolectric.buildActivity(WallpaperDetailActivity::class.java, shownNext(main)).setup()
            .also { detail -> waitFor({ it != null }) { detail.get().viewModel.state.value } }
    }

    /** Sets the detail's wallpaper with one of the set-as sheet's buttons, downloading it first when it is new. */
    private fun setWallpaper(detail: WallpaperDetailActivity, button: (CardTextsBinding) -> View) {
        val sheets = detail.supportFragmentManager
        // The preview opens the download sheet, or the set-as sheet once the wallpaper is downloaded; the download
        // sheet counts up while the file is fetched, then its apply goes on to the set-as sheet. A tap that opens
        // neither is tapped again, as a user would.
        val sheet = waitFor({ it != null }) {
            val download = sheets.findFragmentByTag("download_wp") as LoadingDialogFragment?
            when {
                sheets.findFragmentByTag("set_as") != null -> {}
                download == null -> detail.binding.wallpaperPreview.performClick()
                detail.binding.title.text == detail.getString(R.string.text_apply_wallpaper) -> download.binding!!.applyTV.performClick()
            }
            sheets.findFragmentByTag("set_as") as WallpaperSetupFragment?
        } ?: error("no set-as sheet: state ${detail.viewModel.state.value}, sheets ${sheets.fragments}")
        button(sheet.binding!!).performClick()
        // The sheet closes once the wallpaper is set.
        waitFor({ added -> !added }) { sheet.isAdded }
    }

    @Test
    fun aCardOpensItsWallpapersDetail() {
        val main = wallpaperTab()
        val shown = shownWallpapers(main)
        val first = openCard(main, 0).get()
        val second = openCard(main, 1).get()
        assertEquals(shown[0], first.wallpaper)
        assertEquals(shown[1], second.wallpaper)
        assertNotEquals(first.wallpaper, second.wallpaper)
    }

    @Test
    fun homeLockAndBothSetTheWallpaperThenTheSuccessScreenListsWallpapers() {
        val main = wallpaperTab()
        val blue = BitmapFactory.decodeStream(main.assets.open("placeholder/blue.png")).getPixel(0, 0)
        // The page also holds the colour wallpapers made on the device, one per palette colour; one goes on the lock screen.
        val colour = ColorPalettes.getMediumColors(main.resources).first()
        val colourCard = waitFor({ it >= 0 }) {
            shownWallpapers(main).indexOfFirst { (it as? ArtWallpaper)?.artConfig?.background?.colors.contentEquals(intArrayOf(colour)) }
        }
        val manager = shadowOf(WallpaperManager.getInstance(main))
        // A photo's pixels come from its file; a bitmap drawn here lists what was drawn on it (Robolectric's legacy graphics).
        fun held(screen: Int) =
            manager.getBitmap(screen)?.let { if ("draw color $colour" in shadowOf(it).description) colour else it.getPixel(0, 0) }
        val home = WallpaperManager.FLAG_SYSTEM
        val lock = WallpaperManager.FLAG_LOCK
        for ((button, card, screens) in listOf<Triple<(CardTextsBinding) -> View, Int, List<Int>>>(
            Triple({ b: CardTextsBinding -> b.detailText }, 0, listOf(home)),
            Triple({ b: CardTextsBinding -> b.subtitleText }, colourCard, listOf(lock)),
            Triple({ b: CardTextsBinding -> b.titleText }, 0, listOf(home, lock)),
        )) {
            ShadowWallpaperManager.reset()
            val detail = openCard(main, card)
            setWallpaper(detail.get(), button)
            val shown = if (card == 0) blue else colour
            assertEquals(listOf(home, lock).map { if (it in screens) shown else null },
                listOf(home, lock).map { held(it) })
            // The user looks at the new wallpaper and comes back: the detail gives way to the success screen.
            detail.pause().resume()
            assertTrue(detail.get().isFinishing)
            val success = Robolectric.buildActivity(WallpaperSetSuccessActivity::class.java, shownNext(detail.get())).setup().get()
            settle()
            assertTrue(shownWallpapers(success).isNotEmpty())
        }
    }

    @Test
    fun aPhotoTurnedAQuarterByItsExifIsCroppedToTheScreen() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        ImageIO.write(BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // Seen as 300 x 600, narrower than the screen: a crop, not the photo as it was.
        assertNotEquals(photo, cropImageFile(RuntimeEnvironment.getApplication(), photo))
    }

    @Test
    fun aLockedWallpaperStaysLocked() {
        val main = wallpaperTab()
        // The page of locked wallpapers, kept while its list loads.
        val pager = views(main.window.decorView, ViewPager2::class.java).first()
        val pink = waitFor({ it >= 0 }) {
            pager.setCurrentItem(3, false)
            shownWallpapers(main).indexOfFirst { it.toString().contains("title=Pink") }
        }
        val detail = openCard(main, pink).get()
        assertTrue(detail.wallpaper.toString().contains("title=Pink"))
        val locked = detail.getString(R.string.text_unlock_wallpapers)
        assertEquals(locked, waitFor({ it == locked }) { detail.binding.title.text.toString() })
        detail.binding.wallpaperPreview.performClick()
        settle()
        // The user asks for the reward ad; none fills, so nothing unlocks.
        val unlock = detail.supportFragmentManager.findFragmentByTag("unlock_wp") as UnlockFragment
        unlock.binding!!.unlockView.performClick()
        settle(5)
        assertEquals(locked, detail.binding.title.text.toString())
        assertNull(detail.supportFragmentManager.findFragmentByTag("set_as"))
    }

    @Test
    fun historyOpensFromTheMainScreenAndListsTheAppliedWallpaper() {
        val main = wallpaperTab()
        val applied = openCard(main, 0).get()
        setWallpaper(applied) { it.detailText }
        (main.binding as CardFrameBinding).textView.performClick()
        val history = Robolectric.buildActivity(HistoryActivity::class.java, shownNext(main)).setup().get()
        settle()
        ((history.binding as ToolbarFrameBinding).messageView.w as View).performClick()
        assertEquals(listOf(applied.wallpaper), waitFor({ it.isNotEmpty() }) { shownWallpapers(history) })
    }

    @Test
    fun searchFindsItemsAndShowsTheFirstResultsAgainWhenEmptied() {
        val main = startApp() as MainActivity
        (main.binding as CardFrameBinding).innerView.searchTV.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shownNext(main)).setup().get()
        val list = (search.binding as SearchListBinding).list
        fun shown() = (0 until list.adapter!!.itemCount).map { search.adapter.getItemAt(it) }
        fun title(item: Any) =
            if (item is Wallpaper) KeyboardThemeHelper.getWallpaperTitle(item) else KeyboardThemeHelper.getThemeLabel(item as KeyboardTheme)
        val first = waitFor({ it.isNotEmpty() }) { shown() }
        for (query in listOf("blue", "SUNSET")) {
            (search.binding as SearchListBinding).searchInput.setText(query)
            settle()
            val found = shown()
            assertTrue(query, found.isNotEmpty() && found.size < first.size)
            assertTrue(query, found.all { title(it)!!.contains(query, ignoreCase = true) })
        }
        (search.binding as SearchListBinding).searchInput.setText("")
        settle()
        assertEquals(first, shown())
    }
}
