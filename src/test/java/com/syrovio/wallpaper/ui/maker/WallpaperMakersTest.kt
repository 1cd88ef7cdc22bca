/*
 * Drives each wallpaper maker the way a user reaches it from app start. maker() opens the DIY tab,
 * taps the fourth card of the fragment tagged "diy", then taps the named template on the choice
 * screen, and next() builds each started activity. Each test then works the maker's own views.
 * pick(), crop() and pickColor() answer the gallery, the crop screen and the colour sheet that a
 * tap opened, so each must follow that tap. made() takes the Wallpaper that done handed to the
 * detail screen. Between steps, settle() moves the main looper's clock so that posted and
 * background work can run.
 */
package com.syrovio.wallpaper.ui.maker

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.WallpaperCardViewHolder
import app.dynamic.list.ElementItem
import app.dynamic.list.TitleItem
import app.error.TextInputFragment
import app.ixvetia.JalvoMexFragment
import app.keyboard.util.KeyboardThemeHelper
import app.ui.background.WallpaperPickerFragment
import app.ui.binding.ArtMakerBinding
import app.ui.binding.ArtMakerItemBinding
import app.ui.binding.CardFrameBinding
import app.ui.binding.DynamicPreviewBinding
import app.ui.binding.PanoramaBinding
import app.util.formatHexColor
import color.picker.ColorViewHolder
import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.maker.config.ImageArt
import com.syrovio.maker.config.TalleTor
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.StartApp.Companion.applySheet
import com.syrovio.wallpaper.StartApp.Companion.rows
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.tap
import com.syrovio.wallpaper.StartApp.Companion.startApp
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.color.ColorWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.emoji.EmojiWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.panorama.PanoramaWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.spatial.SpatialWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity
import cropx.ui.CropXControlActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPaint
import ui.colorpicker.ColorPickerFragment
import ui.home.HomeFragment
import wallpaper.element.ElementPickerFragment

/** The wallpaper makers, each reached from the start through the DIY tab's maker card and the choice screen. */
@RunWith(RobolectricTestRunner::class)
class WallpaperMakersTest {

    /** From the start: the DIY tab's wallpaper maker card, whose choice screen lists the templates; [title]'s opens its maker. */
    fun maker(title: String): Activity {
        // startApp accepts the first dialog and follows started activities until one starts
        // nothing more; here that must end on MainActivity, or the cast throws.
        val main = startApp() as MainActivity
        (main.binding as CardFrameBinding).innerView.diyFL.performClick()
        // One second of the looper's clock lets the DIY tab's fragment be added before it is
        // looked up by its tag.
        settle(1)
        (main.supportFragmentManager.findFragmentByTag("diy") as HomeFragment).binding!!.fourthCard.performClick()
        // This is the local next, which reads the intent already started instead of waiting for
        // one.
        val choice = next(main) as WallpaperMakerChoiceActivity
        // Titles line up with adapter positions. If title is missing, indexOf gives -1, no holder
        // is found, and the cast below fails.
        val titles = choice.adapter.currentList.map { KeyboardThemeHelper.getWallpaperTitle(it as Wallpaper) }
        val list = choice.binding.recyclerView
        // Only rows that are laid out have view holders, so the template is scrolled into view and
        // given a second.
        list.scrollToPosition(titles.indexOf(title))
        settle(1)
        val card = list.findViewHolderForAdapterPosition(titles.indexOf(title)) as WallpaperCardViewHolder
        card.binding.v.performClick()
        return next(choice)
    }

    /** The activity that [from] started, as the system would create and show it. */
    fun next(from: Activity): Activity {
        // Each started intent is handed out once. If none is queued this is null, and reading its
        // component throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, post-create, resume and visible, as a launch would; one more
        // second lets the new screen's posted work run.
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(1) }
    }

    /** The wallpaper that [maker]'s done showed in the detail screen. */
    fun made(maker: Activity): Wallpaper {
        // Lets the maker finish saving before the intent that done started is read.
        settle()
        val detail = next(maker) as WallpaperDetailActivity
        // Done must finish the maker and leave the detail open.
        assertTrue(maker.isFinishing && !detail.isFinishing)
        // The wallpaper is read from the intent's "wallpaper" extra, that is, what the maker sent.
        return detail.intent.getParcelableExtra("wallpaper")!!
    }

    /** A file made for the run: a one-colour PNG, or (for another extension) a few bytes. */
    fun file(name: String, rgb: Int = 0x2196F3): Uri {
        // The file lives in the test application's cache directory, and a second call with the
        // same name overwrites it.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        if (name.endsWith(".png")) {
            // For example, the default rgb 0x2196F3 fills all 90 x 160 pixels with that one
            // colour.
            val image = BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, rgb)
            ImageIO.write(image, "png", file)
        } else {
            // The bytes run 0 to 63: content a maker can point at, not a decodable file.
            file.writeBytes(ByteArray(64) { it.toByte() })
        }
        return Uri.fromFile(file)
    }

    /** Answers the content picker that [host] started with [uri], as the gallery would. */
    fun pick(host: Activity, uri: Uri) {
        // The tap that opens the gallery must come first. With no request queued this is null and
        // request.intent throws.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The uri goes back as the result's data with RESULT_OK, against the same request intent,
        // so the host handles it as a gallery answer.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle(1)
    }

    /** Crops in the crop screen that [host] started, and hands its result back; gives the cropped file. */
    fun crop(host: Activity): File {
        val request = shadowOf(host).nextStartedActivityForResult
        // The crop screen is built from the host's own request intent, so it crops what that
        // intent names.
        val crop = Robolectric.buildActivity(CropXControlActivity::class.java, request.intent).setup().get()
        settle()
        // The photo opens centred on the crop rect, at whatever ratio the maker asks for.
        val image = crop.binding.cropView.imageView
        val corners = image.currentImageCorners
        // The mean of corners[1] and corners[5] must fall within half a pixel of the crop rect's
        // vertical centre. For example, values of 100 and 700 give 400.
        assertEquals(image.cropRect.centerY(), (corners[1] + corners[5]) / 2, 0.5f)
        // clickMenuItem is true only if the menu item was found and handled.
        assertTrue(shadowOf(crop).clickMenuItem(R.id.menu_crop))
        // The loop settles for up to ten seconds, stopping once the crop screen is finishing.
        repeat(10) { if (!crop.isFinishing) settle(1) }
        // The crop's result code and intent go back to the host, as the system delivers a finished
        // activity's result.
        shadowOf(host).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        settle(1)
        // The cropped file is taken from the "OutputUri" extra of the crop's result.
        return File(shadowOf(crop).resultIntent.getParcelableExtra<Uri>("OutputUri")!!.path!!)
    }

    /** Taps the [index]th swatch of the colour sheet shown over [host]; gives its colour. */
    fun pickColor(host: FragmentActivity, index: Int): Int {
        settle(1)
        val sheet = host.supportFragmentManager.findFragmentByTag("color_pick") as ColorPickerFragment
        // Only laid-out swatches have holders, so index must be a swatch already on screen, or the
        // cast fails.
        val swatch = sheet.binding!!.recyclerView.findViewHolderForAdapterPosition(index) as ColorViewHolder
        swatch.itemView.performClick()
        settle(1)
        // The colour is read from the swatch view itself, so tests compare the maker's saved value
        // with what the user saw.
        return swatch.binding.colorView.color
    }

    /**
     * Unlike StartApp's helpers, this walk keeps hidden views too, listing a view before its
     * descendants.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun artMakerMakesItsLayers() {
        val texted = maker("Art") as ArtWallpaperMakerActivity
        // The text button opens the sheet tagged "text_input", whose previewImage confirms the
        // typed text.
        texted.binding.textButton.performClick()
        settle(1)
        val input = texted.supportFragmentManager.findFragmentByTag("text_input") as TextInputFragment
        input.binding!!.hexInput.setText("Hello")
        input.binding!!.previewImage.performClick()
        settle(1)
        texted.binding.footer.performClick()
        // The text layer must be in the saved arts, and the footer acts as done.
        assertTrue((made(texted) as ArtWallpaper).artConfig.arts!!.any { it is TalleTor && it.text == "Hello" })
        // An image layer, picked in the gallery and cropped.
        val imaged = maker("Art") as ArtWallpaperMakerActivity
        // In the art maker, this button starts the gallery request that pick answers; the picked
        // image then goes through crop.
        imaged.binding.removeLayer.performClick()
        pick(imaged, file("sticker.png", 0xFFC107))
        val cropped = crop(imaged)
        imaged.binding.footer.performClick()
        val arts = (made(imaged) as ArtWallpaper).artConfig.arts!!
        // The one image layer must point at the cropped file, not at the picked one.
        assertEquals(Uri.fromFile(cropped).toString(), arts.filterIsInstance<ImageArt>().single().url)
    }

    /** A device whose emoji font draws every emoji (Robolectric's own Paint has no glyphs). */
    @Implements(Paint::class)
    class EmojiFontPaint : ShadowPaint() {
        /**
         * Replaces Paint.hasGlyph under Robolectric, so every emoji counts as drawable and the
         * sheet lists them all.
         */
        @Implementation
        fun hasGlyph(@Suppress("UNUSED_PARAMETER") string: String): Boolean = true
    }

    @Test
    @Config(shadows = [EmojiFontPaint::class])
    fun emojiSheetPlacesTheVariantPickedInThePatternMaker() {
        val maker = maker("Emoji") as EmojiWallpaperMakerActivity
        val binding = maker.binding as ArtMakerBinding
        // The caption opens the sheet tagged "emoji_pick".
        binding.caption.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("emoji_pick")!!
        val list = views(sheet.requireView()).first { it is RecyclerView } as RecyclerView
        var thumb: View? = null
        var position = 0
        // The loop scrolls one screenful at a time until the thumbnail shows or the list ends. If
        // 8 rows are shown, position goes 0, 8, 16 and so on, and coerceAtLeast(1) keeps the loop
        // moving when no rows are laid out.
        while (thumb == null && position < list.adapter!!.itemCount) {
            (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            // A short tick lets the list lay out the rows at the new position.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            thumb = views(list).firstOrNull { (it as? emoji.picker.EmojiView)?.emoji == "\uD83D\uDC4D" }
            position += list.childCount.coerceAtLeast(1)
        }
        // A long press opens the variants popup, which belongs to the application's shadow rather
        // than the sheet.
        thumb!!.performLongClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The variant chosen is the base emoji followed by one more surrogate pair.
        views(popup).first { (it as? emoji.picker.EmojiView)?.emoji == "\uD83D\uDC4D\uD83C\uDFFD" }.performClick()
        settle(1)
        // The subtitle serves as done in this maker.
        binding.subtitle.performClick()
        val pattern = (made(maker) as ArtWallpaper).artConfig.arts!!.filterIsInstance<EmojiPatternArt>().single()
        // The pattern must hold the chosen variant rather than the base emoji.
        assertEquals("\uD83D\uDC4D\uD83C\uDFFD", pattern.emoji)
    }

    @Test
    fun colourMakerAddsThePickedColour() {
        // Each pass starts a fresh maker, picks swatch 3 and then 4, and keeps the colours the
        // wallpaper ended with.
        val colours = (3..4).map { swatch ->
            val maker = maker("Colour") as ColorWallpaperMakerActivity
            (maker.binding as ArtMakerItemBinding).divider.performClick()
            // The divider opens the colour sheet.
            val colour = pickColor(maker, swatch)
            (maker.binding as ArtMakerItemBinding).doneTV.performClick()
            val made = (made(maker) as ArtWallpaper).artConfig.background.colors.toList()
            // The picked colour must be the last of the background's colours.
            assertEquals(colour, made.last())
            made
        }
        // Different swatches must leave different colour lists.
        assertNotEquals(colours[0], colours[1])
    }

    @Test
    fun dynamicMakerTakesTheBackgroundColourPicked() {
        val maker = maker("Dynamic") as DynamicWallpaperMakerActivity
        (maker.binding as DynamicPreviewBinding).subtitle.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("wallpaper_bg") as WallpaperPickerFragment
        // The first row of the "wallpaper_bg" sheet holds the colour button, which opens the
        // colour sheet.
        sheet.binding!!.list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.colorButton).performClick()
        val colour = pickColor(maker, 5)
        (maker.binding as DynamicPreviewBinding).doneTV.performClick()
        // The background colour is stored as the hex string formatHexColor makes of the picked
        // int.
        assertEquals(formatHexColor(colour), (made(maker) as DynamicWallpaper).dynamicWallpaperSetting.bgColor)
    }

    @Test
    fun dynamicMakerTakesTheElementPicked() {
        val maker = maker("Dynamic") as DynamicWallpaperMakerActivity
        (maker.binding as DynamicPreviewBinding).action.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("element_pick") as ElementPickerFragment
        // rows waits up to twenty seconds for the sheet's list to lay out rows; with none it gives
        // null and !! throws.
        val rows = rows(sheet.requireView())!!
        // The list opens on a title row, so the first element sits at index 1 or later.
        assertTrue(sheet.adapter.items.first() is TitleItem)
        // If no element exists this is -1, and tap finds no row.
        val element = sheet.adapter.items.indexOfFirst { it is ElementItem }
        tap(rows, element)
        // Tapping an element opens the "element_download" sheet, whose apply is tapped once it
        // shows.
        applySheet(maker, "element_download")
        (maker.binding as DynamicPreviewBinding).doneTV.performClick()
        val setting = (made(maker) as DynamicWallpaper).dynamicWallpaperSetting
        // The saved setting must carry the tapped element's image elements.
        assertEquals((sheet.adapter.items[element] as ElementItem).element.imageElements, setting.imageElements)
    }

    @Test
    fun galleryPhotoIsCroppedAndUsedByTheDynamicMaker() {
        val maker = maker("Dynamic") as DynamicWallpaperMakerActivity
        (maker.binding as DynamicPreviewBinding).subtitle.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("wallpaper_bg") as WallpaperPickerFragment
        // The gallery entry shares the colour entry's row.
        val gallery = sheet.binding!!.list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.galleryButton)
        // The gallery button must be shown with a real width, not just present in the row.
        assertTrue(gallery.isShown && gallery.width > 0)
        gallery.performClick()
        pick(maker, file("photo.png"))
        val cropped = crop(maker)
        // The crop must have written a non-empty file.
        assertTrue(cropped.length() > 0)
        (maker.binding as DynamicPreviewBinding).doneTV.performClick()
        assertEquals(Uri.fromFile(cropped).toString(), (made(maker) as DynamicWallpaper).dynamicWallpaperSetting.bgUrl)
    }

    @Test
    fun spatialMakerTakesThePickedColour() {
        val maker = maker("Spatial") as SpatialWallpaperMakerActivity
        // The preview opens the colour sheet, and labelText acts as done.
        maker.binding.previewImage.performClick()
        val colour = pickColor(maker, 2)
        maker.binding.labelText.performClick()
        assertEquals(formatHexColor(colour), (made(maker) as SpatialWallpaper).spatialWallpaperSetting.color)
    }

    @Test
    fun panoramaMakerTakesTheCroppedPhoto() {
        val maker = maker("Panorama") as PanoramaWallpaperMakerActivity
        (maker.binding as PanoramaBinding).leftImage.performClick()
        // leftImage started the gallery request that this answers, and the picked image goes on to
        // crop.
        pick(maker, file("panorama.png", 0x4CAF50))
        val cropped = crop(maker)
        (maker.binding as PanoramaBinding).doneIV.performClick()
        // The photo saved is the cropped file, not the picked one.
        assertEquals(Uri.fromFile(cropped).toString(), (made(maker) as PanoramaWallpaper).panoramaWallpaperSetting.photoUrl)
    }

    @Test
    fun videoMakerTakesThePickedVideo() {
        val maker = maker("Video") as VideoWallpaperMakerActivity
        // changeIV opens the "video_pick" sheet, and its first row starts the gallery request.
        maker.binding.changeIV.performClick()
        settle(1)
        val sheet = maker.supportFragmentManager.findFragmentByTag("video_pick") as JalvoMexFragment
        sheet.binding!!.list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val video = file("clip.mp4")
        pick(maker, video)
        settle()
        maker.binding.doneIV.performClick()
        // The picked video is stored as its uri, with no crop in between.
        assertEquals(video.toString(), (made(maker) as VideoWallpaper).url)
    }

    @Test
    fun parallaxMakerAddsThePickedLayer() {
        val maker = maker("Parallax") as ParallaxWallpaperMakerActivity
        // labelText starts the gallery request for the layer image.
        maker.binding.labelText.performClick()
        pick(maker, file("layer.png", 0xE91E63))
        maker.binding.doneIV.performClick()
        val layers = (made(maker) as ParallaxWallpaper).full.layers
        assertEquals(2, layers.size)
        // Every layer's url must name a non-empty file on disk.
        assertTrue(layers.all { File(Uri.parse(it.url).path!!).length() > 0 })
    }

    @Test
    fun aParallaxWallpapersDetailHidesItsSpinnerOnceTheLayersLoad() {
        val maker = maker("Parallax") as ParallaxWallpaperMakerActivity
        // Done is pressed with no layer added.
        maker.binding.doneIV.performClick()
        settle()
        val detail = next(maker) as WallpaperDetailActivity
        settle()
        // The spinner must be gone once the detail has settled.
        assertEquals(View.GONE, detail.binding.loadingPB.visibility)
    }
}
