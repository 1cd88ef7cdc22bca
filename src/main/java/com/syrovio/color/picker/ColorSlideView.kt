/*
 * Paints a rounded bar with a fixed multi-stop LinearGradient and reports the colour at the slider
 * position by recomputing the gradient's stops in code. onRatioDragged and onRatioChanged both
 * send colorAt(value) to the ColorPickedListener, and pickedColor gives the same result for the
 * current ratio. The shader is built only in onSizeChanged, because it spans contentRectF.
 */
package com.syrovio.color.picker

import slider.ColorPickedListener
import slideview.BaseSlideView
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

class ColorSlideView(
	context : Context,
	attrs : AttributeSet?
) : BaseSlideView(context, attrs, 0) {
	/**
	 * Colours and positions pair up by index. Positions must rise from 0 to 1, and both arrays
	 * must keep the same length, for colorAt to stay in step with the shader.
	 */
	private val gradientColors = intArrayOf(
		-16777216, -16765953, -1507073, -65536, -28928, -459008, -16711868, -16711715, -16721665, -1
	)
	private val gradientPositions = floatArrayOf(
		0f, 0.15f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f
	)
	private var hueGradient : LinearGradient? = null
	private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	private var colorListener : ColorPickedListener? = null

	init {
		ratio = 0.0f
	}

	override fun drawContent(
		canvas : Canvas
	) {
		gradientPaint.shader = hueGradient
		canvas.drawRoundRect(contentRectF, 20f, 20f, gradientPaint)
		gradientPaint.shader = null
	}

	override fun onSizeChanged() {
		hueGradient = LinearGradient(
			contentRectF.left,
			contentRectF.top,
			contentRectF.right,
			contentRectF.top,
			gradientColors,
			gradientPositions,
			Shader.TileMode.CLAMP
		)
	}

	override fun onRatioDragged(
		value : Float
	) {
		colorListener?.onColorPicked(colorAt(value))
	}

	override fun onRatioChanged(
		value : Float
	) {
		colorListener?.let {
			it.onColorPicked(colorAt(value))
		}
	}

	// Interpolates between the two gradient stops that enclose the fraction
	private fun colorAt(
		fraction : Float
	) : Int {
		val positions = gradientPositions
		val size = positions.size
		val colors = gradientColors
		if(fraction <= 0f) return colors[0]
		if(fraction >= 1f) return colors[size - 1]
		// Because positions[0] is 0 and fraction is now above 0, the first match comes at index 1
		// or later, so index - 1 never goes negative. Example: 0.35 first fits under 0.4 at index
		// 3, which gives t = (0.35 - 0.3) / (0.4 - 0.3) = 0.5.
		var index = 0
		while(index < size) {
			val boundary = positions[index]
			if(fraction <= boundary) {
				val from = index - 1
				val startColor = colors[from]
				val p0 = positions[from]
				val p1 = boundary
				val t = (fraction - p0) / (p1 - p0)
				val endColor = colors[index]
				val sr = Color.red(startColor)
				val sb = Color.blue(startColor)
				val sg = Color.green(startColor)
				val er = Color.red(endColor)
				val eb = Color.blue(endColor)
				val eg = Color.green(endColor)
				// Adding 0.5 before toInt rounds each channel to the nearest integer. Alpha is
				// forced to 255 whatever the stop colours hold.
				val r = ((er - sr) * t + 0.5 + sr).toInt()
				val g = ((eg - sg) * t + 0.5 + sg).toInt()
				val b = ((eb - sb) * t + 0.5 + sb).toInt()
				return Color.argb(255, r, g, b)
			}
			index++
		}
		return -1
	}

	fun setOnColorChangedListener(listener : ColorPickedListener) {
		this.colorListener = listener
	}

	val pickedColor : Int
		get() = colorAt(ratio)
}
