package com.bumptech.glide

import analytics.EventBuilder
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import app.analytics.events2.FontPreviewEvent
import app.analytics.events2.ItemPriorityEvent
import app.analytics.events2.ThemeEvent
import app.analytics.events2.ThemeListEvent
import app.analytics.events2.WallpaperEvent
import app.analytics.logEventWithParams
import app.colors.ColorPalettes
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.maker.config.ArtConfig
import com.syrovio.maker.config.Background
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement
import com.syrovio.zallerio.ZalleRio
import kotlin.random.Random

/**
 * Helpers shared by the keyboard, font and wallpaper screens: keyboard activation checks, font
 * styling, analytics for list and detail actions, and the preset wallpaper builders.
 */
object c_2 {

    /** True when this app's keyboard is the selected default input method. */
    @JvmStatic
    fun isKeyboardSelected(context: Context): Boolean {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            ?: return false
        return ComponentName.unflattenFromString(id)?.packageName == context.packageName
    }

    /** True when this app's keyboard is enabled in the system input method settings. */
    @JvmStatic
    fun isKeyboardEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return manager.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    /**
     * Replaces every letter and digit of [text] with the font's styled glyph. Characters the font
     * has no glyph for stay as they are; a font without upper-case glyphs uses its lower-case ones.
     */
    @JvmStatic
    fun styleText(text: CharSequence, font: ZalleRio): CharSequence {
        val builder = StringBuilder()
        for (c in text) {
            val glyph = when (c) {
                in 'a'..'z' -> font.lowerLetters?.getOrNull(c - 'a')
                in 'A'..'Z' -> (font.upperLetters?.takeIf { it.isNotEmpty() } ?: font.lowerLetters)?.getOrNull(c - 'A')
                in '0'..'9' -> font.numbers?.getOrNull(c - '0')
                else -> null
            }
            if (glyph.isNullOrEmpty()) builder.append(c) else builder.append(glyph)
        }
        return builder.toString()
    }

    @JvmStatic
    fun logThemeItemClick(listId: Int, theme: KeyboardTheme, position: Int) {
        logEventWithParams("kb_item_click", ThemeListEvent(listId, theme, position, 1))
    }

    @JvmStatic
    fun logWallpaperItemClick(listId: Int, position: Int, wallpaper: Wallpaper) {
        logEventWithParams("wp_item_click", ItemPriorityEvent(listId, position, wallpaper))
    }

    /** Logs the detail screen's action button for a theme, named after its unlock state. */
    @JvmStatic
    fun logThemeActionClick(theme: KeyboardTheme, state: Any?) {
        logEventWithParams(actionName("kb", state, "click") ?: return, ThemeEvent(theme, 0))
    }

    /** Logs a finished theme action: unlock, download, apply or the start of a tryout. */
    @JvmStatic
    fun logThemeActionSuccess(theme: KeyboardTheme, state: Any?) {
        logEventWithParams(actionName("kb", state, "success") ?: "kb_tryout_start", ThemeEvent(theme, 1))
    }

    @JvmStatic
    fun logFontActionClick(font: ZalleRio, state: Any?) {
        logEventWithParams(actionName("cf", state, "click") ?: return, FontPreviewEvent(font, 0))
    }

    @JvmStatic
    fun logWallpaperActionClick(wallpaper: Wallpaper, state: Any?) {
        logEventWithParams(actionName("wp", state, "click") ?: return, WallpaperEvent(wallpaper, 0))
    }

    /** The event name of an item action by its unlock state ("kb_unlock_click" …), or null for another state. */
    private fun actionName(prefix: String, state: Any?, suffix: String): String? = when (state) {
        is LockedState -> "${prefix}_unlock_$suffix"
        is ClearEvent -> "${prefix}_download_$suffix"
        is AppliedState -> "${prefix}_apply_$suffix"
        else -> null
    }

    /** Logs a wallpaper made in one of the makers. */
    @JvmStatic
    fun logWallpaperCreated(wallpaper: Wallpaper) {
        logEventWithParams("wp_diy_create", WallpaperEvent(wallpaper, 1))
    }

    /** Opens the screen shown after a wallpaper has been set (WallpaperSetSuccessActivity, named by class name). */
    @JvmStatic
    fun openSetSuccess(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity"))
    }

    @JvmStatic
    fun putThemeParams(builder: EventBuilder, theme: KeyboardTheme) {
        builder.put("item_category", theme.type.toString())
        builder.put("source", theme.sourceType())
    }

    @JvmStatic
    fun putWallpaperParams(builder: EventBuilder, wallpaper: Wallpaper) {
        builder.put("item_category", wallpaper.type.toString())
        builder.put("source", wallpaper.sourceType())
    }

    /** item_list_name of a theme or wallpaper list. */
    @JvmStatic
    fun listName(listId: Int): String = "list_$listId"

    /** item_list_name of a font list. */
    @JvmStatic
    fun fontListName(listId: Int): String = "font_list_$listId"

    /**
     * An image element without a position of its own becomes count single copies, each placed by
     * the element's getters; one with a position is kept as it is.
     */
    @JvmStatic
    fun splitImageElement(element: ImageElement): List<ImageElement> {
        if (element.initialX != null || element.initialY != null || element.tx != null || element.ty != null || element.rotation != null) {
            return listOf(element)
        }
        return List(element.count()) {
            element.copy(
                count = 1,
                initialX = element.initialX(),
                initialY = element.initialY(),
                tx = element.tx(),
                ty = element.ty(),
                rotation = element.rotation()
            )
        }
    }

    /** A random motion mode: 0 bouncing, 1 sensor, 2 passive (see NoMotionStrategy.create). */
    @JvmStatic
    fun m(): Int = Random.nextInt(3)

    /** A random padding for the bouncing mode; the other modes do not read it. */
    @JvmStatic
    fun o(mode: Int): Float = if (mode == 0) Random.nextFloat() else 0f

    /** One emoji element per emoji, sized 0.100 to 0.149 of the screen width. */
    @JvmStatic
    fun emojiElements(emojis: List<String>): List<EmojiElement> = emojis.map { emoji ->
        EmojiElement(emoji, Random.nextInt(100, 150) / 1000f * screenWidth())
    }

    /** One color element per color, sized 0.100 to 0.199 of the screen width. */
    @JvmStatic
    fun colorElements(colors: List<Int>): List<ColorElement> = colors.map { color ->
        val size = Random.nextInt(100, 200) / 1000f * screenWidth()
        ColorElement("#%X".format(color), size, size)
    }

    /** One color element per icon path, each with a random color from [colors]. */
    @JvmStatic
    fun iconElements(colors: List<Int>, icons: List<String>): List<ColorElement> = icons.map { path ->
        val size = Random.nextInt(100, 200) / 1000f * screenWidth()
        ColorElement("#%X".format(colors.random()), size, size, pathData = path)
    }

    /** A dynamic wallpaper of color elements on the background color [bg]. */
    @JvmStatic
    fun colorElementsWallpaper(bg: Int, elements: List<ColorElement>, mode: Int, kx: Float, ky: Float): DynamicWallpaper =
        DynamicWallpaper(
            DynamicWallpaperSetting("#%X".format(bg), null, colorElements = elements, mode = mode, kx = kx, ky = ky)
        )

    /** A dynamic wallpaper of emoji elements on the background color [bg]. */
    @JvmStatic
    fun emojiElementsWallpaper(bg: Int, elements: List<EmojiElement>, mode: Int, kx: Float, ky: Float): DynamicWallpaper =
        DynamicWallpaper(
            DynamicWallpaperSetting("#%X".format(bg), null, emojiElements = elements, mode = mode, kx = kx, ky = ky)
        )

    /**
     * The built-in color wallpapers: one solid wallpaper per medium palette color, then one
     * two-color gradient per medium palette color, paired with a random palette color.
     */
    @JvmStatic
    fun colorWallpapers(context: Context, resources: Resources): List<Wallpaper> {
        val colors = ColorPalettes.getMediumColors(resources)
        return colors.map { colorWallpaper(it) } + colors.map { ArtWallpaper(ArtConfig(background(intArrayOf(it, colors.random())))) }
    }

    @JvmStatic
    fun colorWallpaper(color: Int): Wallpaper = ArtWallpaper(ArtConfig(background(intArrayOf(color))))

    /** A background of the given colors; two or more colors make a gradient. */
    @JvmStatic
    fun background(colors: IntArray): Background = Background(colors)

    @JvmStatic
    fun L(list: Collection<Int>): IntArray = list.toIntArray()

    private fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}

/** Same as [c_2.logThemeActionSuccess], called on the theme. */
fun KeyboardTheme.logActionSuccess(state: Any?) = c_2.logThemeActionSuccess(this, state)
