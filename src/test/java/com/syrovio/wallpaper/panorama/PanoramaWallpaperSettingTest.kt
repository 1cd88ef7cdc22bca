/*
 * Round-trips PanoramaWallpaperSetting through a Moshi adapter: one test reads a body with an
 * extra key and writes it back, and the other expects a body without photoUrl to be rejected.
 */
package com.syrovio.wallpaper.panorama

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PanoramaWallpaperSettingTest {
    private val adapter = Moshi.Builder().build().adapter(PanoramaWallpaperSetting::class.java)

    @Test
    fun readsAndWritesThroughItsGeneratedAdapter() {
        // The extra key is skipped on reading, so the JSON written back holds only photoUrl.
        val setting = adapter.fromJson("""{"photoUrl":"file:///p.jpg","extra":1}""")
        assertEquals(PanoramaWallpaperSetting("file:///p.jpg"), setting)
        assertEquals("""{"photoUrl":"file:///p.jpg"}""", adapter.toJson(setting))
    }

    @Test(expected = JsonDataException::class)
    fun missingPhotoUrlIsRejected() {
        adapter.fromJson("{}")
    }
}
