/*
 * Centered LinearLayout that builds an icon and a label from styled attributes, reads them once in
 * the constructor and adds both as children. An icon position code sets which margin the icon gets
 * and which child comes first. Other attributes set sizes, colors, text, alignment and line
 * limits. After construction, content replaces the label text, and the two setters show or
 * collapse either child; GONE frees the child's space.
 */
package com.syrovio.view

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.grid.AttrIds
import app.util.DensityUtils.dpToPx

/**
 * 简单居中的布局
 */
class CenterTextLayout : LinearLayout {

    private val imageView: AppCompatImageView

    private val textView: AppCompatTextView

    /**
     * Starts empty and is not filled from attributes, so the label keeps its attribute text until
     * the first assignment.
     */
    var content: CharSequence = ""
        set(value) {
            field = value
            textView.text = field
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.keyboardAttrs)

        // Only the value 1 stacks the children vertically; a missing value or any other value
        // stays horizontal.
        orientation = if (typedArray.getInt(8, 0) == 1) {
            VERTICAL
        } else {
            HORIZONTAL
        }
        gravity = Gravity.CENTER

        // Icon position code: 1 adds the icon first with a bottom margin, 2 adds it last with a
        // start margin, and 3 adds it last with a top margin. Any other value adds it first with
        // an end margin.
        val ivLocation = typedArray.getInt(2, 0)

        imageView = AppCompatImageView(context, null).apply {
            val ivWidth = typedArray.getDimensionPixelSize(7, defaultIconSize)
            val ivHeight = typedArray.getDimensionPixelSize(1, defaultIconSize)
            val ivDraw = typedArray.getDrawable(0)
            val ivMargin = typedArray.getDimensionPixelSize(4, 0)
            val ivColorFilter = typedArray.getColor(5, 0)
            // The -1 default leaves the position margin untouched. A positive value overrides the
            // bottom margin, including the one set for position 1.
            val bottomMargin = typedArray.getDimensionPixelSize(3, -1)
            val iVParams = LayoutParams(ivWidth, ivHeight).apply {
                when (ivLocation) {
                    1 -> {
                        this.bottomMargin = ivMargin
                    }
                    2 -> {
                        marginStart = ivMargin
                    }
                    3 -> {
                        topMargin = ivMargin
                    }
                    else -> {
                        marginEnd = ivMargin
                    }
                }
                if (bottomMargin > 0) {
                    this.bottomMargin = bottomMargin
                }
            }
            // A color of 0 means no tint. Otherwise SRC_IN recolors the drawable's visible pixels
            // to that single color, drawn on a software layer.
            if (ivColorFilter != 0) {
                setLayerType(LAYER_TYPE_SOFTWARE, null)
                colorFilter = PorterDuffColorFilter(ivColorFilter, PorterDuff.Mode.SRC_IN)
            }
            iVParams.gravity = Gravity.CENTER
            layoutParams = iVParams
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(ivDraw)
        }
        textView = AppCompatTextView(context, null).apply {
            val tvText = typedArray.getText(9)
            val tvLine = typedArray.getInt(17, 0)
            val tvColor = typedArray.getColor(10, -0x1)
            val tvSize = typedArray.getDimensionPixelSize(14, defaultTextSize).toFloat()

            val topMargin = typedArray.getDimensionPixelSize(12, -1)

            val alignment = typedArray.getInt(11, 0)

            val maxLines = typedArray.getInt(13, -1)

            val textStyle = typedArray.getInt(15, Typeface.NORMAL)

            // Line mode 1 stretches the label to full width so that the start or end gravity below
            // can take effect; otherwise the label wraps its text.
            val tVVParams = if (tvLine == 1) {
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            tVVParams.gravity = Gravity.CENTER
            if (topMargin > 0) {
                tVVParams.bottomMargin = topMargin
            }
            layoutParams = tVVParams
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize)
            setTextColor(tvColor)
            setText(tvText)
            var tvGravity = Gravity.CENTER
            when (alignment) {
                1 -> tvGravity = Gravity.START
                2 -> tvGravity = Gravity.END
            }
            gravity = tvGravity
            setTypeface(Typeface.SANS_SERIF, textStyle)
            // Lines are capped with an end ellipsis only for a positive limit; the -1 default
            // keeps the TextView's own setting.
            if (maxLines > 0) {
                this.maxLines = maxLines
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        when (ivLocation) {
            1 -> {
                addView(imageView)
                addView(textView)
            }
            2 -> {
                addView(textView)
                addView(imageView)
            }
            3 -> {
                addView(textView)
                addView(imageView)
            }
            else -> {
                addView(imageView)
                addView(textView)
            }
        }
        setDrawableVisible(typedArray.getBoolean(6, true))
        setTextViewVisible(typedArray.getBoolean(16, true))
        typedArray.recycle()
    }

    fun setDrawableVisible(visible: Boolean) {
        imageView.visibility = if (visible) VISIBLE else GONE
    }

    fun setTextViewVisible(visible: Boolean) {
        textView.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        private val defaultIconSize = dpToPx(20).toInt()

        /**
         * Multiplying 14 by scaledDensity converts 14 sp to pixels using the system font scale;
         * for example, 3.0 gives 42 px. The value is computed once, at class load.
         */
        private val defaultTextSize = (Resources.getSystem().displayMetrics.scaledDensity * 14).toInt()
    }
}
