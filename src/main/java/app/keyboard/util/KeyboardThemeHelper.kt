/*
 * Resolves how a keyboard theme looks and bundles view and input-method helpers around that. Most
 * companion functions branch on the concrete theme subtype (SolidTheme, SpatialTheme,
 * DynamicTheme, LedTheme) and give any other subtype a default. Some drawable getters build a
 * drawable on first use and store it back on the theme, so later calls return that stored object.
 * The abstract members are hooks that subclasses implement. The instant-app check stores its
 * result in two companion fields that are read and written together under a lock.
 */
package app.keyboard.util

import app.ads.AdComponent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import itembinding.ColorItemBinding
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.syrovio.keyboard.theme.spatial.SpatialTheme
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.syrovio.view.SolidView
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.PhotoWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import androidx.core.view.ViewCompat
import android.os.Build
import android.view.MotionEvent
import tracking.AppTracker
import app.util.createRoundedDrawable
import app.util.parseColorSafe
import app.util.randomColor
import app.util.DensityUtils
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Holds no instance state; subclasses supply the keyboard hooks, and the companion functions are
 * static and need no instance.
 */
abstract class KeyboardThemeHelper {

    /**
     * Every subclass must implement these abstract hooks; the class itself never calls them.
     */
    abstract fun setShifted(shifted: Boolean)

    abstract fun setCapsLock(capsLock: Boolean)

    abstract fun refresh()

    abstract fun setSuggestionsVisible(visible: Boolean)

    abstract fun setComposingText(text: CharSequence)

    abstract fun isKeyboardShown(): Boolean

    abstract fun setInputViewShown(shown: Boolean)

    abstract fun onTouchPoint(point: MotionEvent, x: Float, y: Float)

    abstract fun getKeyboardMode(): Int

    abstract fun getContext(): Context

    abstract fun onKeyboardChanged()

    abstract fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean

    /**
     * These open hooks default to false, no-op or null, so a subclass overrides only the ones it
     * needs.
     */
    open fun isExtended(): Boolean = false

    open fun isCandidateVisible(): Boolean = false

    open fun onFinish() = Unit

    open fun handleKeyEvent(event: KeyEvent): Boolean = false

    open fun hasSuggestions(): Boolean = false

    /**
     * Returns null unless a subclass builds a handler from the given binding.
     */
    open fun createInputHandler(binding: ColorItemBinding): AdComponent? = null

    companion object {
        /**
         * Application context that instantAppCache was computed for; isInstantApp2 trusts the
         * cached answer only while this is the same object.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Last result of isInstantApp2; null means nothing is cached yet or the cache was just
         * cleared.
         */
        @JvmField
        var instantAppCache: Boolean? = null

        /**
         * Searches the root's children in index order and returns the first match; the root's own
         * id is never compared, and a root that is not a ViewGroup (including null) yields null.
         */
        @JvmStatic
        fun findChildViewById(root: View?, id: Int): View? {
            if (root !is ViewGroup) {
                return null
            }
            // findViewById on a child also checks the child itself, so a direct child with the id
            // is found here.
            for (index in 0 until root.childCount) {
                root.getChildAt(index).findViewById<View?>(id)?.let { return it }
            }
            return null
        }

        /**
         * True for Spatial, Dynamic and LED themes in every case; a SolidTheme counts only when
         * keyBgsDownloadUrl is null, and any other subtype gives false.
         */
        @JvmStatic
        fun isBackgroundUnset(theme: KeyboardTheme): Boolean {
            return when (theme) {
                is SolidTheme -> theme.keyBgsDownloadUrl == null
                is SpatialTheme -> true
                is DynamicTheme -> true
                is LedTheme -> true
                else -> false
            }
        }

        /**
         * Only a SolidTheme with a keyBgsDecoder can produce an icon; every other theme, including
         * null, gives null.
         */
        @JvmStatic
        fun getIconDrawable(theme: KeyboardTheme?, code: Int): Drawable? {
            return when (theme) {
                is SolidTheme -> {
                    // code is an index into ICON_NAMES, so a negative or too-large code returns
                    // null instead of throwing.
                    val iconName = KeyboardTheme.ICON_NAMES.getOrNull(code) ?: return null
                    // Bounds are set to the intrinsic size so callers can draw the result without
                    // sizing it first.
                    theme.keyBgsDecoder?.loadDrawable(iconName)?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                }

                else -> null
            }
        }

        /**
         * Looks only at the thumbnail fields: either the static or the GIF thumbnail URL being set
         * is enough.
         */
        @JvmStatic
        fun hasSolidForegroundImage(theme: KeyboardTheme): Boolean {
            return when (theme) {
                is SolidTheme -> theme.thumbUrl != null || theme.thumbUrlGif != null
                is SpatialTheme -> theme.thumbUrl != null || theme.thumbUrlGif != null
                is LedTheme -> theme.thumbUrl != null || theme.thumbUrlGif != null
                is DynamicTheme -> theme.thumbUrl != null || theme.thumbUrlGif != null
                else -> false
            }
        }

        /**
         * defaultValue is used only for theme subtypes not listed; a null theme and an LedTheme
         * both give the fixed -1.
         */
        @JvmStatic
        fun getPrimaryColor(theme: KeyboardTheme?, defaultValue: Int): Int {
            return when (theme) {
                // A null theme returns here, before any subtype check, so defaultValue is ignored.
                null -> -1
                is SolidTheme -> theme.spacebarTextColor.parseColorSafe()
                is SpatialTheme -> theme.keyTextColor.parseColorSafe()
                is DynamicTheme -> theme.keyTextColor.parseColorSafe()
                is LedTheme -> -1
                else -> defaultValue
            }
        }

        /**
         * Only a SolidTheme with a decoder can supply this image; any other case gives null.
         */
        @JvmStatic
        fun getSuggestionBackground(theme: KeyboardTheme?): Drawable? {
            return (theme as? SolidTheme)?.keyBgsDecoder?.loadDrawable("keyboard_suggestion_background")
        }

        /**
         * Same branch layout as getPrimaryColor, but a SolidTheme reads functionalKeyTextColor
         * instead of spacebarTextColor.
         */
        @JvmStatic
        fun getStrokeColor(theme: KeyboardTheme?, defaultValue: Int): Int {
            return when (theme) {
                null -> -1
                is SolidTheme -> theme.functionalKeyTextColor.parseColorSafe()
                is SpatialTheme -> theme.keyTextColor.parseColorSafe()
                is DynamicTheme -> theme.keyTextColor.parseColorSafe()
                is LedTheme -> -1
                else -> defaultValue
            }
        }

        /**
         * Takes no default: null, LedTheme and any unlisted subtype all get Color.WHITE.
         */
        @JvmStatic
        fun getShadowColor(theme: KeyboardTheme?): Int {
            return when (theme) {
                is SolidTheme -> theme.keyTextColor.parseColorSafe()
                is SpatialTheme -> theme.keyTextColor.parseColorSafe()
                is DynamicTheme -> theme.keyTextColor.parseColorSafe()
                else -> Color.WHITE
            }
        }

        /**
         * Reads each theme's toolbarColor; a null theme gets a fixed constant, while defaultValue
         * applies only to unlisted subtypes.
         */
        @JvmStatic
        fun getTextColor(theme: KeyboardTheme?, defaultValue: Int): Int {
            if (theme == null) {
                // This constant is returned whatever defaultValue the caller passes.
                return -14043402
            }
            return when (theme) {
                is SolidTheme -> theme.toolbarColor.parseColorSafe()
                is SpatialTheme -> theme.toolbarColor.parseColorSafe()
                is DynamicTheme -> theme.toolbarColor.parseColorSafe()
                is LedTheme -> theme.toolbarColor?.let { it.parseColorSafe() } ?: -1
                else -> defaultValue
            }
        }

        /**
         * Unlisted theme subtypes have no wallpaper and give null.
         */
        @JvmStatic
        fun getWallpaper(theme: KeyboardTheme): Wallpaper? {
            return when (theme) {
                is SolidTheme -> theme.wallpaper
                is SpatialTheme -> theme.wallpaper
                is DynamicTheme -> theme.wallpaper
                is LedTheme -> theme.wallpaper
                else -> null
            }
        }

        /**
         * A SolidTheme's keyboardMask colour takes priority; if it is unset, unparsable into a
         * non-transparent value, or transparent, the decoder's "keyboard_mask" image is used
         * instead.
         */
        @JvmStatic
        fun getMaskDrawable(theme: KeyboardTheme?): Drawable? {
            return when (theme) {
                is SolidTheme -> {
                    val color = theme.keyboardMask?.let { it.parseColorSafe() }
                    // A colour equal to Color.TRANSPARENT is treated like no colour, so a
                    // transparent mask falls through to the image.
                    if (color != null && color != Color.TRANSPARENT) {
                        ColorDrawable(color)
                    } else {
                        theme.keyBgsDecoder?.loadDrawable("keyboard_mask")
                    }
                }

                else -> null
            }
        }

        /**
         * Returns the background for one key. current is returned unchanged only for theme
         * subtypes not handled here. type picks the normal, space or function key images, and
         * customType can override them on a SolidTheme. Spatial, Dynamic and LED themes keep what
         * they build on the theme, so repeat calls return the stored drawable.
         */
        @JvmStatic
        fun getKeyDrawable(
            theme: KeyboardTheme?,
            current: Drawable?,
            type: Int,
            pressed: Boolean,
            customType: String?
        ): Drawable? {
            return when (theme) {
                is SolidTheme -> {
                    val decoder = theme.keyBgsDecoder
                    if (decoder != null) {
                        // customType is matched case-insensitively against the value lists of the
                        // pressed or normal group map, and the first matching entry's key becomes
                        // the drawable name. For example, if customType is "enter" and one entry's
                        // values contain "ENTER", that entry's key is loaded.
                        val resolvedKey = customType?.let { requestedType ->
                            val groups = if (pressed) {
                                theme.superPressedKeyBgs
                            } else {
                                theme.superNormalKeyBgs
                            }
                            // Null groups, null values and no match all leave resolvedKey null,
                            // which leads to the standard images below.
                            groups?.entries?.firstOrNull { (_, values) ->
                                values.any { value -> value?.equals(requestedType, ignoreCase = true) == true }
                            }?.key
                        }

                        // The fallback runs both when no key was resolved and when the decoder
                        // returns null for it. Type 1 pressed asks for ("key_normal",
                        // "key_pressed"), type 6 for the space pair, and any other type for the
                        // function pair; unpressed keys pass null as the second name.
                        resolvedKey?.let(decoder::loadDrawable) ?: theme.getKeyBgDrawable(
                            when {
                                type == 1 -> "key_normal"
                                type == 6 -> "space_key_normal"
                                else -> "function_key_normal"
                            },
                            if (pressed) {
                                when (type) {
                                    1 -> "key_pressed"
                                    6 -> "space_key_pressed"
                                    else -> "function_key_pressed"
                                }
                            } else {
                                null
                            }
                        )
                    } else {
                        // Without a decoder, a SolidTheme needs keyBgColor; otherwise it has no
                        // key background.
                        val backgroundColor = theme.keyBgColor
                        if (backgroundColor != null) {
                            // The radius defaults to 5 dp converted to pixels and the stroke width
                            // to 0. The drawable is stored in keyBgDrawable, and that one cached
                            // drawable is returned for pressed and unpressed calls alike.
                            theme.keyBgDrawable ?: createRoundedDrawable(
                                backgroundColor.parseColorSafe(),
                                theme.keyBgRadius?.toFloat() ?: DensityUtils.dpToPx(5).toFloat(),
                                theme.keyBgStrokeWidth?.toInt() ?: 0,
                                0,
                                0
                            ).also { theme.keyBgDrawable = it }
                        } else {
                            null
                        }
                    }
                }

                is SpatialTheme -> {
                    // Pressed and normal backgrounds are cached in separate fields; the normal one
                    // is an uncoloured ColorDrawable.
                    if (pressed) {
                        theme.pressedKeyBgDrawable ?: ColorDrawable(0x80212121.toInt()).also {
                            theme.pressedKeyBgDrawable = it
                        }
                    } else {
                        theme.keyBgDrawable ?: ColorDrawable().also { theme.keyBgDrawable = it }
                    }
                }

                is DynamicTheme -> {
                    if (pressed) {
                        theme.pressedKeyBgDrawable ?: ColorDrawable(0x80212121.toInt()).also {
                            theme.pressedKeyBgDrawable = it
                        }
                    } else {
                        theme.keyBgDrawable ?: ColorDrawable().also { theme.keyBgDrawable = it }
                    }
                }

                is LedTheme -> {
                    // keyStrokeWidth is truncated to whole pixels; radius passes through
                    // unchanged.
                    val strokeWidth = theme.keyStrokeWidth.toInt()
                    val radius = theme.keyRadius
                    when (theme.keyStyle) {
                        // Style 0 builds a new drawable on every pressed call and writes it to
                        // pressedKeyBgDrawable; unpressed keys get no background.
                        0 -> if (pressed) {
                            ColorDrawable(0x80ffffff.toInt()).also { theme.pressedKeyBgDrawable = it }
                        } else {
                            null
                        }

                        // Style 1 uses rounded drawables with the theme's stroke width, built once
                        // per field and reused afterwards.
                        1 -> if (pressed) {
                            theme.pressedKeyBgDrawable ?: createRoundedDrawable(
                                0x80ffffff.toInt(),
                                radius,
                                strokeWidth,
                                0,
                                0
                            ).also { theme.pressedKeyBgDrawable = it }
                        } else {
                            theme.keyBgDrawable ?: createRoundedDrawable(
                                0xffffffff.toInt(),
                                radius,
                                strokeWidth,
                                0,
                                0
                            ).also { theme.keyBgDrawable = it }
                        }

                        else -> if (pressed) {
                            // Any other style uses the same rounded drawables but with a stroke
                            // width of 0.
                            theme.pressedKeyBgDrawable ?: createRoundedDrawable(
                                0x80ffffff.toInt(),
                                radius,
                                0,
                                0,
                                0
                            ).also { theme.pressedKeyBgDrawable = it }
                        } else {
                            theme.keyBgDrawable ?: createRoundedDrawable(
                                0xffffffff.toInt(),
                                radius,
                                0,
                                0,
                                0
                            ).also { theme.keyBgDrawable = it }
                        }
                    }
                }

                else -> current
            }
        }

        /**
         * Derives a display label. A SolidTheme's title wins; otherwise the label falls back, in
         * order, to the background URL, then a colour, then the zalleRio preview, then "solid".
         * Spatial and LED themes get fixed labels, and DynamicTheme falls to null along with
         * unknown types.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun getThemeLabel(theme: KeyboardTheme?): String? {
            return when (theme) {
                is SolidTheme -> theme.title ?: run {
                    // The image background URL takes precedence over the video background URL.
                    val backgroundUrl = theme.keyboardBgUrl ?: theme.keyboardVideoBgUrl
                    if (backgroundUrl != null) {
                        // Uses the text after the last '/' (the whole URL if it has no '/'), with
                        // the first letter uppercased: ".../ocean.jpg" gives "Ocean.jpg".
                        backgroundUrl.substringAfterLast('/', backgroundUrl).capitalize()
                    } else {
                        // Colors are stored as "#rrggbb"; the label drops the leading '#'
                        val backgroundColor = theme.keyboardBgColor ?: theme.keyBgColor
                        if (backgroundColor != null) {
                            backgroundColor.substring(1)
                        } else {
                            // Used only when the theme has no title, no background URL and no
                            // colour.
                            val font = theme.zalleRio
                            if (font != null) font.preview else "solid"
                        }
                    }
                }
                is SpatialTheme -> "Spatial"
                is LedTheme -> "LED"
                else -> null
            }
        }

        /**
         * With preferGif the GIF preview is used if present, otherwise the static preview; without
         * it, only the static preview is returned, even when it is null.
         */
        @JvmStatic
        fun getThemeAssetName(theme: KeyboardTheme, preferGif: Boolean): String? {
            return when (theme) {
                is SolidTheme -> if (preferGif) theme.previewUrlGif ?: theme.previewUrl else theme.previewUrl
                is SpatialTheme -> if (preferGif) theme.previewUrlGif ?: theme.previewUrl else theme.previewUrl
                is LedTheme -> if (preferGif) theme.previewUrlGif ?: theme.previewUrl else theme.previewUrl
                is DynamicTheme -> if (preferGif) theme.previewUrlGif ?: theme.previewUrl else theme.previewUrl
                else -> null
            }
        }

        /**
         * Counterpart of hasSolidForegroundImage that checks the preview fields instead of the
         * thumbnails.
         */
        @JvmStatic
        fun hasSolidBackgroundImage(theme: KeyboardTheme): Boolean {
            return when (theme) {
                is SolidTheme -> theme.previewUrl != null || theme.previewUrlGif != null
                is SpatialTheme -> theme.previewUrl != null || theme.previewUrlGif != null
                is LedTheme -> theme.previewUrl != null || theme.previewUrlGif != null
                is DynamicTheme -> theme.previewUrl != null || theme.previewUrlGif != null
                else -> false
            }
        }

        /**
         * Resolves a stateful tint list against the combined state of the layout and the icon,
         * then applies the single resulting colour. Nothing happens if there is no drawable, no
         * tint list, or the list is not stateful.
         */
        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?
        ) {
            val drawable = iconView.drawable
            // A non-stateful tint list is skipped entirely here, unlike in applyIconTintWithMode,
            // which applies it directly.
            if (iconView.drawable != null && tintList != null && tintList.isStateful) {
                val layoutState = textInputLayout.drawableState
                val iconState = iconView.drawableState
                // The merged array holds the layout's states first, then the icon's, so a colour
                // keyed to either one is picked; for example, layout focused plus icon checked
                // matches a focused-and-checked entry.
                val merged = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, merged, layoutState.size, iconState.size)
                val color = tintList.getColorForState(merged, tintList.defaultColor)
                // The drawable is wrapped and mutated before tinting so the tint is not shared
                // with other users of the same drawable.
                val tinted = DrawableCompat.wrap(drawable).mutate()
                DrawableCompat.setTintList(tinted, ColorStateList.valueOf(color))
                iconView.setImageDrawable(tinted)
            }
        }

        /**
         * Like applyIconTint, but a non-stateful or null tint list is passed to setTintList as is,
         * and tintMode is applied when given. Returns early if the icon has no drawable.
         */
        @JvmStatic
        fun applyIconTintWithMode(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            var drawable = iconView.drawable ?: return
            // The tint is applied to the wrapped, mutated copy, so later steps must work on this
            // object rather than the icon's current drawable.
            drawable = DrawableCompat.wrap(drawable).mutate()
            if (tintList != null && tintList.isStateful) {
                val layoutState = textInputLayout.drawableState
                val iconState = iconView.drawableState
                val merged = Arrays.copyOf(layoutState, layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, merged, layoutState.size, iconState.size)
                DrawableCompat.setTintList(
                    drawable,
                    ColorStateList.valueOf(tintList.getColorForState(merged, tintList.defaultColor))
                )
            } else {
                DrawableCompat.setTintList(drawable, tintList)
            }
            tintMode?.let { DrawableCompat.setTintMode(drawable, it) }
            // The icon is updated only when wrapping produced a different object, which avoids
            // setting the same drawable again.
            if (iconView.drawable !== drawable) {
                iconView.setImageDrawable(drawable)
            }
        }

        /**
         * Syncs the icon's interactivity with its listeners: focus and accessibility follow either
         * kind of listener, while click and press follow only a click listener.
         */
        @JvmStatic
        fun configureEndIcon(endIconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            val hasClickListener = ViewCompat.hasOnClickListeners(endIconView)
            val hasLongClick = onLongClickListener != null
            // Only a long-click listener still leaves the icon focusable and visible to
            // accessibility, but not clickable or pressable.
            val shouldEnable = hasClickListener || hasLongClick
            endIconView.isFocusable = shouldEnable
            // hasClickListener reads listeners already attached to the view, so this must run
            // after any click listener is set.
            endIconView.isClickable = hasClickListener
            endIconView.setPressable(hasClickListener)
            endIconView.isLongClickable = hasLongClick
            ViewCompat.setImportantForAccessibility(endIconView, if (shouldEnable) 1 else 2)
        }

        /**
         * Focuses the view and asks the input method to show for it. A null context does nothing;
         * any exception, including one from a null editText, is caught and printed.
         */
        @JvmStatic
        fun showKeyboard(context: Context?, editText: View?) {
            if (context == null) return
            try {
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus is requested before showSoftInput because the input method is shown for
                // the view that has focus.
                editText!!.requestFocus()
                manager.showSoftInput(editText, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Hides the input method using the token of the activity's focused view; a null activity
         * does nothing.
         */
        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            if (activity == null) return
            val currentFocus = activity.currentFocus
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view, the token passed is null.
            manager.hideSoftInputFromWindow(currentFocus?.applicationWindowToken, 0)
        }

        /**
         * Tracking runs after startActivity returns, so it is not reached if the launch throws.
         */
        @JvmStatic
        fun startKeyboardTryout(activity: Activity) {
            activity.startActivity(Intent(activity, KeyboardTryoutActivity::class.java))
            AppTracker.instance.track(activity)
        }

        /**
         * Reuses current when it is already a SolidView, otherwise creates one. Either way, the
         * stroke is reset to 0 and a new random colour is set, so a reused view changes colour on
         * every call.
         */
        @JvmStatic
        fun obtainSolidView(context: Context, current: View?): SolidView {
            val solidView = if (current is SolidView) current else SolidView(context)
            solidView.strokeWidth = 0f
            solidView.color = randomColor()
            return solidView
        }

        /**
         * Decides only from the numeric wallpaper type; any value outside the listed set, whatever
         * its subclass, counts as not animated.
         */
        @JvmStatic
        fun isAnimatedWallpaper(wallpaper: Wallpaper): Boolean {
            return when (wallpaper.type) {
                3, 4, 5, 9, 6, 10, 11 -> true
                else -> false
            }
        }

        /**
         * PhotoWallpaper keeps its thumbnail in thumb, while Dynamic and Video use thumbUrl; other
         * wallpaper kinds give null.
         */
        @JvmStatic
        fun getWallpaperThumbnail(wallpaper: Wallpaper): String? {
            return when (wallpaper) {
                is PhotoWallpaper -> wallpaper.thumb
                is DynamicWallpaper -> wallpaper.thumbUrl
                is VideoWallpaper -> wallpaper.thumbUrl
                else -> null
            }
        }

        /**
         * Each listed subclass has its own title field; an unlisted Wallpaper subtype gives null.
         */
        @JvmStatic
        fun getWallpaperTitle(wallpaper: Wallpaper): String? {
            return when (wallpaper) {
                is PhotoWallpaper -> wallpaper.title
                is ArtWallpaper -> wallpaper.title
                is DynamicWallpaper -> wallpaper.title
                is SpatialWallpaper -> wallpaper.title
                is VideoWallpaper -> wallpaper.title
                is PanoramaWallpaper -> wallpaper.title
                is ParallaxWallpaper -> wallpaper.title
                else -> null
            }
        }

        // Maps a scale type index to ImageView.ScaleType; unknown values fall back to CENTER
        @JvmStatic
        fun getScaleType(index: Int): ImageView.ScaleType {
            return when (index) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                // Index 4 has no case of its own, so it gives CENTER like any unknown index.
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Replaces each "%s" in template, left to right, with the next argument's text. Arguments
         * left over are appended in brackets, and placeholders left over stay literal. For
         * example, "a %s b" with (1, 2, 3) gives "a 1 b [2, 3]", and "%s-%s" with (7) gives
         * "7-%s".
         */
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // The arguments are replaced in place in the caller's array
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var arg: Any?
            for (index in values.indices) {
                arg = values[index]
                // Null arguments become "null". If toString throws, a warning is logged and the
                // text becomes "<Type@hash threw ExceptionType>", so formatting never fails
                // because of one argument.
                values[index] = arg?.let {
                    try {
                        it.toString()
                    } catch (e: Exception) {
                        "${it.javaClass.name}@${Integer.toHexString(System.identityHashCode(it))}".let { identity ->
                            Logger.getLogger("com.google.common.base.Strings").log(
                                Level.WARNING,
                                "Exception during lenientFormat for $identity",
                                e
                            )
                            "<$identity threw ${e.javaClass.name}>"
                        }
                    }
                } ?: "null"
            }

            val builder = StringBuilder()
            var previousIndex = 0
            var placeholderCount = 0
            // Stops when every argument is used or no "%s" remains after previousIndex.
            while (placeholderCount < values.size) {
                val placeholderIndex = template.indexOf("%s", previousIndex)
                if (placeholderIndex == -1) {
                    break
                }
                builder.append(template, previousIndex, placeholderIndex)
                        .append(values[placeholderCount])
                // Skips the two characters of "%s" so the next search starts after this
                // placeholder.
                previousIndex = placeholderIndex + 2
                placeholderCount++
            }

            // Copies whatever template text follows the last used placeholder, including any "%s"
            // that no argument filled.
            builder.append(template, previousIndex, template.length)
            // Leftover arguments go inside " [" and "]" and are separated by ", ".
            if (placeholderCount < values.size) {
                builder.append(" [").append(values[placeholderCount++])
                while (placeholderCount < values.size) {
                    builder.append(", ").append(values[placeholderCount++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Synchronized because the check and update of appContext and instantAppCache must happen
         * together; otherwise another thread could see a cached result paired with the wrong
         * context.
         */
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = appContext
            if (cachedContext != null) {
                val cached = instantAppCache
                // The cache counts only if it was computed for this exact application context
                // object; any other context forces a new check.
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }

            // The old result is cleared before recomputing, so if the check throws, nothing stale
            // remains cached.
            instantAppCache = null
            val result = if (Build.VERSION.SDK_INT >= 26) {
                applicationContext.packageManager.isInstantApp
            } else {
                // Before API 26 there is no platform query; the check treats the app as instant
                // when the named runtime class can be loaded through the context's class loader.
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
            }
            // The result and its context are stored together so the next call with the same
            // application context returns at once.
            instantAppCache = result
            appContext = applicationContext
            return result
        }

        /**
         * Unlisted theme subtypes have no zalleRio and give null.
         */
        @JvmStatic
        fun getZalleRio(theme: KeyboardTheme): ZalleRio? {
            return when (theme) {
                is SolidTheme -> theme.zalleRio
                is SpatialTheme -> theme.zalleRio
                is DynamicTheme -> theme.zalleRio
                is LedTheme -> theme.zalleRio
                else -> null
            }
        }
    }
}
