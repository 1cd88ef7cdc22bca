/*
 * Stacks hue, saturation and value sliders in a vertical layout with equal flexible gaps, plus an
 * alpha slider unless styled attribute 0 of SliderAttrs.styleable is false. getColor rebuilds an
 * ARGB colour from the three slider readings and the current alpha, and setColor splits a colour
 * back into those parts. Each hue, saturation or value change, and each alpha commit, sends the
 * rebuilt colour to the single ColorPickedListener. Without an alpha slider the alpha is always
 * 255.
 */
package com.syrovio.color.picker.hsv

import slider.AlphaChangedListener
import slider.ColorPickedListener
import slider.SliderAttrs
import app.colorpicker.HueChangedListener
import app.colorpicker.HueSlideView
import app.colorpicker.SaturationChangedListener
import app.colorpicker.SaturationSlideView
import app.colorpicker.ValueChangedListener
import app.colorpicker.ValueSlideView
import app.util.DensityUtils
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Space
import com.syrovio.color.picker.AlphaSlideView

class HSVSlideView(
	context : Context,
	attrs : AttributeSet?
) : LinearLayout(context, attrs) {
	private val hueSlider = HueSlideView(context)
	private val saturationSlider = SaturationSlideView(context)
	private val valueSlider = ValueSlideView(context)
	private var alphaSlider : AlphaSlideView? = null

	private var colorChangedListener : ColorPickedListener? = null

	fun setColorChangedListener(listener : ColorPickedListener?) {
		colorChangedListener = listener
	}

	val hueView : HueSlideView get() = hueSlider
	val saturationView : SaturationSlideView get() = saturationSlider
	val valueView : ValueSlideView get() = valueSlider
	val alphaView : AlphaSlideView? get() = alphaSlider

	init {
		orientation = VERTICAL
		val ta = context.obtainStyledAttributes(attrs, SliderAttrs.styleable)
		val useAlphaSlider = ta.getBoolean(0, true)
		ta.recycle()
		// The same two LayoutParams instances go to every slider and every spacer. Spacers have
		// height 0 and weight 1, so they split the leftover height equally while the sliders keep
		// their fixed height.
		val lpFixed = LayoutParams(LayoutParams.MATCH_PARENT, (DensityUtils.dp(30) + 0.5f).toInt())
		val lpSpace = LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
			weight = 1f
		}
		addView(Space(context), lpSpace)
		addView(hueSlider, lpFixed)
		addView(Space(context), lpSpace)
		addView(saturationSlider, lpFixed)
		addView(Space(context), lpSpace)
		addView(valueSlider, lpFixed)
		addView(Space(context), lpSpace)
		if(useAlphaSlider) {
			alphaSlider = AlphaSlideView(context).also {
				addView(it, lpFixed)
				addView(Space(context), lpSpace)
			}
		}
		alphaSlider?.setOnAlphaChangedListener(
			object : AlphaChangedListener {
				override fun onAlphaChanged(
					alpha : Int
				) {
					previewColor(alpha, getColor())
				}

				// Uses the alpha passed in by the slider rather than reading it back.
				override fun onAlphaCommitted(
					alpha : Int
				) {
					notifyColorChanged(alpha, getColor())
				}
			}
		)
		hueSlider.hueChangedListener = HueChangedListener {
			notifyColorChanged(currentAlpha, getColor())
			previewColor(currentAlpha, getColor())
		}
		saturationSlider.saturationChangedListener = SaturationChangedListener {
			notifyColorChanged(currentAlpha, getColor())
			previewColor(currentAlpha, getColor())
		}
		valueSlider.valueChangedListener = ValueChangedListener {
			notifyColorChanged(currentAlpha, getColor())
			previewColor(currentAlpha, getColor())
		}
	}

	private val currentAlpha : Int
		get() = alphaSlider?.currentAlpha ?: 255

	/**
	 * Color.colorToHSV ignores alpha, so alpha is set separately. For example, 0x80FF0000 gives
	 * hue 0, saturation 1, value 1 and alpha 128. Without an alpha slider the alpha is dropped.
	 */
	fun setColor(color : Int) {
		val hsv = FloatArray(3)
		Color.colorToHSV(color, hsv)
		hueSlider.setHue(hsv[0])
		saturationSlider.setSaturation(hsv[1])
		valueSlider.setValue(hsv[2])
		alphaSlider?.currentAlpha = Color.alpha(color)
	}

	fun getColor() : Int {
		val alpha = currentAlpha
		// HSVToColor returns an opaque colour, and its alpha is then replaced by currentAlpha.
		val rgb = Color.HSVToColor(
			floatArrayOf(
				hueSlider.getHue(),
				saturationSlider.getSaturation(),
				valueSlider.getValue()
			)
		)
		return Color.argb(
			alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb)
		)
	}

	/**
	 * Any alpha already in color is discarded and replaced by the alpha argument before the
	 * listener, if one is set, is called.
	 */
	private fun notifyColorChanged(
		alpha : Int, color : Int
	) {
		colorChangedListener?.onColorPicked(
			Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
		)
	}

	private fun previewColor(
		alpha : Int, color : Int
	) {
		Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
	}

	/**
	 * The bars report through these: a committed colour goes to the listener with the current
	 * alpha, a dragged one only to the preview.
	 */
	companion object {
		/**
		 * Gives callers of dispatchColorChanged access to the otherwise private listener.
		 */
		fun getColorCallback(hsv : HSVSlideView) : ColorPickedListener? = hsv.colorChangedListener

		/**
		 * Does the same alpha replacement as notifyColorChanged, but with an explicit callback and
		 * the view's current alpha.
		 */
		fun dispatchColorChanged(hsv : HSVSlideView, callback : ColorPickedListener?, color : Int) {
			val alpha = hsv.currentAlpha
			callback?.onColorPicked(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
		}

		fun dispatchColorDragged(hsv : HSVSlideView, callback : ColorPickedListener?, color : Int) {
			hsv.previewColor(hsv.currentAlpha, color)
		}
	}
}
