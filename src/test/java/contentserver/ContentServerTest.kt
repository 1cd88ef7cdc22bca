/*
 * Reads each kind of page the test server serves, through ThemeRepository and the raw API, and
 * checks the parsed models. It covers wallpaper types in page order, a photo URL, a dynamic
 * wallpaper's colour elements, dynamic elements, emoticons and three cool fonts with full
 * alphabets.
 */
package contentserver

import app.api.ApiProvider
import app.api.ThemeRepository
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own client (app.api.ApiProvider / ThemeApi, through ThemeRepository) reads the pages that
 * ContentServer serves from stubs/content.
 */
@RunWith(RobolectricTestRunner::class)
class ContentServerTest {
    @Before
    fun startServer() {
        // Runs before each test, so the server is serving before any runBlocking body calls the
        // client.
        ContentServer.start()
    }

    @Test
    fun wallpaperPageHoldsEachType() = runBlocking {
        val wallpapers = ThemeRepository.fetchWallpapers(0)!!
        // Order matters: index 0 is cast to PhotoWallpaper and index 2 to DynamicWallpaper below,
        // so types 3 and 11 must stay at those positions.
        assertEquals(listOf(3, 9, 11, 6), wallpapers.map { it.type })
        assertEquals("file:///android_asset/placeholder/blue.png", (wallpapers[0] as PhotoWallpaper).url)
        assertEquals(2, (wallpapers[2] as DynamicWallpaper).dynamicWallpaperSetting.colorElements!!.size)
    }

    @Test
    fun otherPagesParse() = runBlocking {
        assertEquals(3, ThemeRepository.fetchDynamicElements(0)!!.size)
        assertEquals("(^_^)", ApiProvider.getApi().getEmoticons("1")[0].contents[0].content)
        val fonts = ApiProvider.getApi().getCoolFonts().coolFonts
        assertEquals(listOf("circled", "fullwidth", "doublestruck"), fonts.map { it.key })
        // Each font must map all 26 letters in both cases.
        assertTrue(fonts.all { it.lowerLetters!!.size == 26 && it.upperLetters!!.size == 26 })
    }
}
