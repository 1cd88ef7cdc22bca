package contentserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.data.model.emoticon.Emoticon
import com.syrovio.zallerio.ZalleRioPack
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The files under stubs/content parse through the models' own JSON adapters. The wallpaper list is read
 * with the labels that app.loader.WallpaperJsonCodec registers for the types the files use ("type" is a
 * JSON string). The test through ThemeApi (ContentServer.start(), then ThemeRepository.fetchWallpapers)
 * waits for the keyboard theme models, which WallpaperJsonCodec and ThemeApi also name.
 */
@RunWith(RobolectricTestRunner::class)
class ContentDataTest {
    private val moshi = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(Wallpaper::class.java, "type")
                .withSubtype(PhotoWallpaper::class.java, "3")
                .withSubtype(SpatialWallpaper::class.java, "6")
                .withSubtype(ArtWallpaper::class.java, "9")
                .withSubtype(DynamicWallpaper::class.java, "11")
        )
        .build()

    private fun read(path: String) = File(System.getProperty("content.dir") ?: "stubs/content", "$path.json").readText()

    private fun <T> list(path: String, type: Class<T>): List<T> =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(read(path))!!

    @Test
    fun wallpaperPageHoldsEachType() {
        val wallpapers = list("page/wallpaper/wallpapers_0", Wallpaper::class.java)
        assertEquals(listOf(3, 9, 11, 6), wallpapers.map { it.type })
        val photo = wallpapers[0] as PhotoWallpaper
        assertEquals("file:///android_asset/placeholder/blue.png", photo.url)
        assertEquals(2, (wallpapers[2] as DynamicWallpaper).dynamicWallpaperSetting.colorElements!!.size)
    }

    @Test
    fun otherPagesParse() {
        assertEquals(2, list("page/dynamic_element/dynamic_elements_0", DynamicElement::class.java).size)
        assertEquals("(^_^)", list("page/emoticon/1", Emoticon::class.java)[0].contents[0].content)
        val fonts = moshi.adapter(ZalleRioPack::class.java).fromJson(read("page/cool_font"))!!.coolFonts
        assertEquals(listOf("circled", "fullwidth"), fonts.map { it.key })
        assertTrue(fonts.all { it.lowerLetters!!.size == 26 && it.upperLetters!!.size == 26 })
    }
}
