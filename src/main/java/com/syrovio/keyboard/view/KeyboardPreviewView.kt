/*
 * Draws a static four-row keyboard preview for a theme, scaled to the view's size. setTheme
 * resolves label colours, icons, the background mask and an optional LED renderer through
 * KeyboardThemeHelper. onSizeChanged turns the width and height into key and gap sizes. onDraw
 * then lays out each row with that arithmetic and, for each key, picks between cut-out drawing,
 * LED renderer effects or plain drawing. keyAt repeats the same layout arithmetic to map a touch
 * point back to a key name. While an LED renderer has forceDraw set, onDraw keeps posting redraws,
 * and pauseLed/resumeLed stop and restart that loop.
 */
package com.syrovio.keyboard.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.keyboard.util.KeyboardThemeHelper
import app.led.render.LedDrawer
import app.led.render.LedDrawerFactory
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.led.LedTheme
import com.syrovio.keyboard.theme.pack.led.LedConfig
import com.syrovio.keyboard.theme.solid.SolidTheme
import com.bumptech.glide.c_2
import cooltext.applyCoolText
import kotlin.math.roundToInt
import ui.keyboard.LedDrawHelper

class KeyboardPreviewView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    companion object {
        /**
         * Key names, where names longer than one character mark function keys. The widths computed
         * in onSizeChanged assume these per-row counts, so changing a row changes whether it fills
         * the width.
         */
        private val keyRows = arrayOf(
            arrayOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"),
            arrayOf("A", "S", "D", "F", "G", "H", "J", "K", "L"),
            arrayOf("shift", "Z", "X", "C", "V", "B", "N", "M", "delete"),
            arrayOf("?123", ",", "emoji", "space", ".", "enter")
        )
    }

    /**
     * Pixel sizes that stay 0 until onSizeChanged runs, so nothing sensible is drawn before the
     * first layout.
     */
    private var keyWidth = 0f
    private var keyHeight = 0f
    private var wideKeyWidth = 0f
    private var spaceKeyWidth = 0f
    private var keyGap = 0f
    private var rowGap = 0f
    /**
     * When set, keys in highlightedKeys leave a blank slot, but only if no LED helper and no LED
     * renderer are in use.
     */
    var preferHideCenterKeys = false

    /**
     * The font panel's redraw request (FontPickedAction) clears the first and sets the second
     * before invalidate(); this view repaints every key on each draw anyway.
     */
    val invalidatedKeys = HashSet<String>()
    var invalidateAll = false
    /**
     * Set only for a SolidTheme that has extractedKeyBgsPath; null otherwise.
     */
    private var highlightedKeys: Array<String>? = null

    private var cachedLedDrawHelper: LedDrawHelper? = null
    /**
     * Created on first access and cached. onDraw clears the cache whenever the theme has no
     * ledConfig, so helper checks there read null.
     */
    private val ledDrawHelper: LedDrawHelper
        get() {
            return cachedLedDrawHelper ?: LedDrawHelper().also {
                cachedLedDrawHelper = it
            }
        }
    private var ledRenderer: LedDrawer? = null
    private var ledConfig: LedConfig? = null
    private var theme: KeyboardTheme? = null

    private var zalleRio: ZalleRio? = null

    private val normalKeyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val functionalKeyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val spaceKeyPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Base key shapes for letter, function and space keys, handed to
     * KeyboardThemeHelper.getKeyDrawable on every draw.
     */
    private val normalKeyDrawable = context.getDrawable(R.drawable.key_64)
    private val wideKeyDrawable = context.getDrawable(R.drawable.ic_key_64_3)
    private val spaceKeyDrawable = context.getDrawable(R.drawable.ic_key_64_7)

    private val defaultShiftDrawable: Drawable? =
        context.getDrawable(R.drawable.ic_key_mic)
    private val defaultDeleteDrawable: Drawable? =
        context.getDrawable(R.drawable.ic_key_delete_mat)
    private val defaultEmojiDrawable: Drawable? =
        context.getDrawable(R.drawable.ic_key_emoji_mat)
    private val defaultEnterDrawable: Drawable? =
        context.getDrawable(R.drawable.ic_key_enter_mat)

    /**
     * Current icons, which fall back to the defaults when the theme supplies none. They may be the
     * very same objects as the defaults.
     */
    private var shiftDrawable: Drawable? = defaultShiftDrawable
    private var deleteDrawable: Drawable? = defaultDeleteDrawable
    private var emojiDrawable: Drawable? = defaultEmojiDrawable
    private var enterDrawable: Drawable? = defaultEnterDrawable


    private var backgroundDrawable: Drawable? = null

    /**
     * The setters act only when the colour changes. The functional colour also tints the four
     * icons.
     */
    private var normalKeyTextColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                normalKeyPaint.color = value
                normalKeyPaint.typeface = Typeface.DEFAULT_BOLD
            }

        }

    private var functionalKeyTextColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                functionalKeyPaint.color = value
                functionalKeyPaint.typeface = Typeface.DEFAULT_BOLD
                updateKeyDrawableTints(value)
            }
        }

    private var spaceKeyTextColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                spaceKeyPaint.color = value
                spaceKeyPaint.typeface = Typeface.DEFAULT_BOLD
            }
        }

    /**
     * Property setters do not run for initial values, so alignment and starting colours are
     * applied here.
     */
    init {
        normalKeyPaint.color = Color.WHITE
        normalKeyPaint.textAlign = Paint.Align.CENTER
        functionalKeyPaint.color = normalKeyTextColor
        functionalKeyPaint.textAlign = Paint.Align.CENTER
        updateKeyDrawableTints(spaceKeyTextColor)
        spaceKeyPaint.color = normalKeyTextColor
        spaceKeyPaint.textAlign = Paint.Align.CENTER
    }

    fun setTheme(theme: KeyboardTheme?) {
        this.theme = theme
        // Drives preferHideCenterKeys in onDraw.
        highlightedKeys = if (theme is SolidTheme && theme.extractedKeyBgsPath != null) {
            theme.hiddenKeysOnThumb
        } else null
        zalleRio = theme?.let {
            KeyboardThemeHelper.getZalleRio(it)
        }
        normalKeyTextColor = KeyboardThemeHelper.getShadowColor(theme)
        functionalKeyTextColor = KeyboardThemeHelper.getStrokeColor(theme, Color.WHITE)
        spaceKeyTextColor = KeyboardThemeHelper.getPrimaryColor(theme, Color.WHITE)
        // The numeric ids are passed to the helper unchanged, and a null result keeps the bundled
        // icon.
        shiftDrawable = KeyboardThemeHelper.getIconDrawable(
            theme,
            1
        ) ?: defaultShiftDrawable
        deleteDrawable = KeyboardThemeHelper.getIconDrawable(
            theme,
            2
        ) ?: defaultDeleteDrawable
        emojiDrawable = KeyboardThemeHelper.getIconDrawable(
            theme,
            18
        ) ?: defaultEmojiDrawable
        enterDrawable = KeyboardThemeHelper.getIconDrawable(
            theme,
            5
        ) ?: defaultEnterDrawable
        // Needed even though the functionalKeyTextColor setter tints: that setter ran before the
        // icons were replaced, and it does nothing when the colour is unchanged.
        updateKeyDrawableTints(functionalKeyTextColor)
        // New icons need bounds now, because onSizeChanged fires only when the size changes.
        // Before the first layout, width is 0 and the bounds are 0 until then.
        updateIconBounds(width / 1080f)
        ledConfig = (theme as? SolidTheme)?.ledConfig
        backgroundDrawable = theme?.let { KeyboardThemeHelper.getMaskDrawable(it) }
        ledRenderer = (theme as? LedTheme)?.let {
            LedDrawerFactory.createLedDrawer(it)
        }
        // Same reason: a renderer created here would otherwise have no size until the next size
        // change.
        ledRenderer?.setSize(width, height)
        invalidate()
    }

    /**
     * Stretches the drawable over the whole view, resetting its bounds only when the view size
     * differs.
     */
    private fun drawFullSize(canvas: Canvas, drawable: Drawable?) {
        drawable?.let {
            if (width != it.bounds.right || height != it.bounds.bottom) {
                it.setBounds(0, 0, width, height)
            }
            it.draw(canvas)
        }
    }

    fun releaseLed() {
        ledRenderer?.clearCache()
    }

    fun pauseLed() {
        // Clearing forceDraw ends the redraw loop at the end of onDraw; resumeLed sets it and
        // posts one redraw to restart the loop.
        ledRenderer?.forceDraw = false
    }

    fun resumeLed() {
        ledRenderer?.forceDraw = true
        postInvalidate()
    }

    private fun updateKeyDrawableTints(color: Int) {
        shiftDrawable?.setTint(color)
        deleteDrawable?.setTint(color)
        emojiDrawable?.setTint(color)
        enterDrawable?.setTint(color)
    }

    /**
     * Scales each icon from its intrinsic size by the view width over 1080; for example, a 96 px
     * icon on a 540 px view becomes 48 px.
     */
    private fun updateIconBounds(factor: Float) {
        for (d in arrayOf(shiftDrawable, deleteDrawable, emojiDrawable, enterDrawable)) {
            d?.setBounds(0, 0, (d.intrinsicWidth * factor).toInt(), (d.intrinsicHeight * factor).toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var layerId = 0
        ledConfig?.let {
            ledDrawHelper.run {
                penetrateKeyBg = it.penetrateKeyBg
                penetrateKeyLabel = it.penetrateKeyLabel
                penetrateKeyHint = it.penetrateKeyHint
                penetrateKeyIcon = it.penetrateKeyIcon
                if (layerPaint == null) {
                    layerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                }
                // An offscreen layer lets the helper's cut-out drawing erase through the
                // background drawn into it. The layer is restored after all keys are drawn.
                layerId = canvas.saveLayer(null, layerPaint, Canvas.ALL_SAVE_FLAG)
                drawFullSize(canvas, backgroundDrawable)
            }
        } ?: kotlin.run {
            drawFullSize(canvas, backgroundDrawable)
            // Without ledConfig, the helper is dropped so every cut-out branch below is skipped.
            cachedLedDrawHelper = null
        }

        val renderer = ledRenderer
        val helper = cachedLedDrawHelper
        for (i in 0..3) {
            // Each row starts one row gap lower. With keyHeight 141.48 and rowGap 9.82, row 2
            // starts at 151.3 × 2 + 9.82 = 312.4.
            val y = (keyHeight + rowGap) * i + rowGap
            val keyRow = keyRows[i]
            var x = 0f
            for (j in keyRow.indices) {
                val key = keyRow[j]
                val isSpaceKey = key == "space"
                val isWideKey = key == "shift" || key == "delete" || key == "?123" || key == "enter"
                val isFunctionalKey = key == "shift" || key == "delete" || key == "?123" || key == "emoji" || key == "enter" || key == "," || key == "."
                val keyWithIcon = when (key) {
                    "shift" -> shiftDrawable
                    "delete" -> deleteDrawable
                    "emoji" -> emojiDrawable
                    "enter" -> enterDrawable
                    else -> null
                }
                // A gap comes before every key, so each row ends with the width left over as its
                // trailing gap.
                x += keyGap
                // the second row is indented by half a key
                if (key == "A" && j == 0) {
                    // With keyWidth 97.2 and keyGap 9.82, row 1 is pushed right by 53.5 px, which
                    // centres its nine keys.
                    x += (keyWidth + keyGap) / 2f
                }
                val w = when {
                    isSpaceKey -> spaceKeyWidth
                    isWideKey -> wideKeyWidth
                    else -> keyWidth
                }
                val keyRemote = highlightedKeys?.contains(key) == true
                // A hidden key still advances x by its width, so the keys after it keep their
                // places.
                if (preferHideCenterKeys && keyRemote && cachedLedDrawHelper == null && ledRenderer == null) {
                    x += w
                    continue
                }

                // Letter keys are identified by row and column, so "R" becomes "0,3"; function and
                // space keys use their names.
                val suffixName = if (!isFunctionalKey && !isSpaceKey) "$i,$j" else key
                val keyDrawable = (when {
                    isSpaceKey -> KeyboardThemeHelper.getKeyDrawable(
                        theme,
                        spaceKeyDrawable,
                        6,
                        false,
                        suffixName
                    )
                    isFunctionalKey -> KeyboardThemeHelper.getKeyDrawable(
                        theme,
                        wideKeyDrawable,
                        2,
                        false,
                        suffixName
                    )
                    else -> KeyboardThemeHelper.getKeyDrawable(
                        theme,
                        normalKeyDrawable,
                        1,
                        false,
                        suffixName
                    )
                })
                keyDrawable?.let {
                    // Bounds are rounded to whole pixels and reset only when the key size differs,
                    // because one drawable may be shared by keys of different widths.
                    if (w != it.bounds.right.toFloat() || keyHeight != it.bounds.bottom.toFloat()) {
                        it.setBounds(0, 0, w.roundToInt(), keyHeight.roundToInt())
                    }
                    // Drawables are drawn at the origin, so the canvas is moved to the key and
                    // moved back afterwards. The LED renderer also receives x and y.
                    canvas.translate(x, y)
                    // Cut-out drawing wins over LED effects, and plain drawing is used only when
                    // neither applies.
                    if (helper?.penetrateKeyBg == true) {
                        helper.drawPenetrated(it, canvas, w.toInt(), keyHeight.toInt())
                    } else if (renderer?.active == true) {
                        renderer.drawHighlight(
                            canvas, x, y,
                            it, w.toInt(), keyHeight.toInt()
                        )
                    } else {
                        it.draw(canvas)
                    }
                    canvas.translate(-x, -y)
                }
                keyWithIcon?.let {
                    // Icons are centred in the key. A 48 px icon in a 150.71 px wide key sits 51.4
                    // px in from the key's left edge.
                    val drawableX = x + (w - it.bounds.width()) / 2f
                    val drawableY = y + (keyHeight - it.bounds.height()) / 2f
                    canvas.translate(drawableX, drawableY)
                    if (helper?.penetrateKeyIcon == true) {
                        helper.drawPenetrated(
                            it,
                            canvas,
                            it.bounds.width(),
                            it.bounds.height()
                        )
                    } else if (renderer?.glowEnabled == true) {
                        renderer.drawDrawable(
                            canvas, drawableX, drawableY,
                            it, it.bounds.width(), it.bounds.height()
                        )
                    } else {
                        it.draw(canvas)
                    }
                    canvas.translate(-drawableX, -drawableY)
                } ?: kotlin.run {
                    val keyPaint = when {
                        isSpaceKey -> spaceKeyPaint
                        isFunctionalKey -> functionalKeyPaint
                        else -> normalKeyPaint
                    }
                    // Multi-character labels such as "?123" get 35% of key height, and single
                    // letters get 45%.
                    val r = if (key.length > 1) 0.35f else 0.45f
                    keyPaint.textSize = r * keyHeight
                    val tx = x + w / 2f
                    // Offsetting by half of descent plus ascent puts the text's vertical middle on
                    // the key centre, since drawText takes a baseline.
                    val ty = y + keyHeight / 2f - (keyPaint.descent() + keyPaint.ascent()) / 2f
                    // The label is styled by c_2.styleText when the theme yields a ZalleRio, and
                    // by applyCoolText otherwise.
                    val text = zalleRio?.let {
                        c_2.styleText(key, it)
                    } ?: key.applyCoolText()
                    val str = text.toString()
                    canvas.translate(tx, ty)
                    if (helper?.penetrateKeyLabel == true) {
                        val paint = keyPaint
                        // The paint is shared across keys, so its xfermode is cleared right after
                        // the cut-out label is drawn.
                        paint.xfermode = helper.xfermode
                        canvas.drawText(str, 0f, 0f, paint)
                        paint.xfermode = null
                    } else if (renderer?.fillEnabled == true) {
                        renderer.drawText(
                            canvas, tx, ty,
                            str, str.length, keyPaint
                        )
                    } else {
                        canvas.drawText(str, 0f, 0f, keyPaint)
                    }
                    canvas.translate(-tx, -ty)
                }
                x += w
            }
        }
        // saveLayer returned a nonzero count only when ledConfig was present, so restoring happens
        // exactly when a layer was saved.
        if (layerId != 0) {
            canvas.restoreToCount(layerId)
        }
        val r = renderer
        // While forceDraw is set, the view redraws about every 16 ms, roughly 60 frames per
        // second.
        if (r?.forceDraw == true) {
            r.release()
            postInvalidateDelayed(16L)
        }
    }

    /**
     * The key under a touch at [x], [y], by its name in keyRows ("Q", "space"), laid out as onDraw
     * lays the keys out; a touch on a gap goes to the nearer key.
     */
    fun keyAt(x: Float, y: Float): String? {
        // Row boundaries sit at the middle of each row gap, and y outside the view is clamped to
        // the first or last row. With keyHeight 141.48 and rowGap 9.82, y = 160 gives (160 − 4.91)
        // / 151.3 = 1.02, so row 1.
        val i = ((y - rowGap / 2f) / (keyHeight + rowGap)).toInt().coerceIn(0, 3)
        var right = 0f
        for ((j, key) in keyRows[i].withIndex()) {
            right += keyGap
            if (key == "A" && j == 0) right += (keyWidth + keyGap) / 2f
            right += when (key) {
                "space" -> spaceKeyWidth
                "shift", "delete", "?123", "enter" -> wideKeyWidth
                else -> keyWidth
            }
            // The first key whose right edge plus half a gap lies beyond x is returned. x past the
            // last key's half-gap margin gives null.
            if (x < right + keyGap / 2f) return key
        }
        return null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // gap is about 0.9% of the width, but at least 2.5dp
        keyGap = (0.00909f * w).coerceAtLeast(2.5f * Resources.getSystem().displayMetrics.density)
        rowGap = keyGap
        // The top row has ten keys and eleven gaps, so keyWidth = (1080 − 108) / 10 = 97.2.
        keyWidth = (w - keyGap * 11) / 10f
        // The wide keys are sized so row 2 (seven letters, two wide keys, nine gaps plus a
        // trailing gap) fills the width: (1080 − 680.4 − 98.2) / 2 = 150.7.
        wideKeyWidth = (w - keyWidth * 7 - keyGap * 10) / 2f
        // Space takes what remains of the bottom row after three normal keys, two wide keys and
        // seven gaps: 1080 − 291.6 − 301.4 − 68.7 = 418.3.
        spaceKeyWidth = w - keyWidth * 3 - wideKeyWidth * 2 - keyGap * 7
        // Four rows and five row gaps share the height, so a 615 px tall view gives (615 − 49.1) /
        // 4 = 141.5.
        keyHeight = (h - rowGap * 5f) / 4f
        val factor = w / 1080f

        defaultShiftDrawable?.setBounds(
            0, 0,
            (defaultShiftDrawable!!.intrinsicWidth * factor).toInt(),
            (defaultShiftDrawable!!.intrinsicHeight * factor).toInt()
        )
        defaultDeleteDrawable?.setBounds(
            0, 0,
            (defaultDeleteDrawable!!.intrinsicWidth * factor).toInt(),
            (defaultDeleteDrawable!!.intrinsicHeight * factor).toInt()
        )
        defaultEmojiDrawable?.setBounds(
            0, 0,
            (defaultEmojiDrawable!!.intrinsicWidth * factor).toInt(),
            (defaultEmojiDrawable!!.intrinsicHeight * factor).toInt()
        )
        defaultEnterDrawable?.setBounds(
            0, 0,
            (defaultEnterDrawable!!.intrinsicWidth * factor).toInt(),
            (defaultEnterDrawable!!.intrinsicHeight * factor).toInt()
        )


        // When the current icon is the default object, its bounds are set twice to the same
        // values.
        shiftDrawable?.setBounds(
            0, 0,
            (shiftDrawable!!.intrinsicWidth * factor).toInt(),
            (shiftDrawable!!.intrinsicHeight * factor).toInt()
        )
        deleteDrawable?.setBounds(
            0, 0,
            (deleteDrawable!!.intrinsicWidth * factor).toInt(),
            (deleteDrawable!!.intrinsicHeight * factor).toInt()
        )
        emojiDrawable?.setBounds(
            0, 0,
            (emojiDrawable!!.intrinsicWidth * factor).toInt(),
            (emojiDrawable!!.intrinsicHeight * factor).toInt()
        )
        enterDrawable?.setBounds(
            0, 0,
            (enterDrawable!!.intrinsicWidth * factor).toInt(),
            (enterDrawable!!.intrinsicHeight * factor).toInt()
        )
        ledRenderer?.setSize(w, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height always follows width at 0.57, whatever height spec is given; a 1080 px width
        // measures 615 px tall.
        setMeasuredDimension(
            w,
            (w * 0.57f).toInt()
        )
    }
}
