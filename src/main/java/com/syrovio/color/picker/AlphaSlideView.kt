/*
 * Draws a rounded bar of repeating checker tiles under a horizontal gradient that runs from
 * maskColor, fully opaque at the left, to the same RGB with zero alpha at the right. The inherited
 * ratio maps to alpha, so ratio 0 gives 255. onRatioDragged reports to onAlphaChanged and
 * onRatioChanged to onAlphaCommitted. The gradient is rebuilt from contentRectF on every size or
 * maskColor change.
 */
package com.syrovio.color.picker

import slider.AlphaChangedListener
import slideview.BaseSlideView
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader.TileMode
import android.util.AttributeSet
import app.util.DensityUtils

class AlphaSlideView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseSlideView(context, attrs, defStyleAttr) {
	private val checkerShader : BitmapShader
	private var alphaGradient : LinearGradient? = null
	private var alphaListener : AlphaChangedListener? = null
	var maskColor = Color.BLACK
		set(value) {
			field = value
			updateGradient()
			postInvalidate()
		}

	private val checkerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	init {
		// The tile's edge is DensityUtils.dp(10) rounded to the nearest whole pixel, and each
		// checker square is half of that edge.
		val cellSize = (DensityUtils.dp(10) + 0.5f).toInt()
		// 2x2 checkerboard tile drawn behind the alpha gradient
		val bitmap = run {
			if(cellSize <= 0) return@run null
			val paint = Paint(Paint.ANTI_ALIAS_FLAG)
			val bm = Bitmap.createBitmap(cellSize, cellSize, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bm)
			val half = cellSize / 2f
			for(i in 0 until 2) for(j in 0 until 2) {
				paint.color = if((i + j) % 2 == 0) 0xffcbcbcb.toInt() else 0xffffffff.toInt()
				canvas.drawRect(
					half * i, half * j, half * (i + 1), half * (j + 1), paint
				)
			}
			bm
		}
		checkerShader = BitmapShader(bitmap!!, TileMode.REPEAT, TileMode.REPEAT)

		ratio = 0f
	}

	override fun drawContent(canvas: Canvas) {
		// The checkers are drawn first and the gradient second, so they show through where the
		// mask colour fades out; the shader is then cleared so the paint holds neither shader
		// between draws.
		checkerPaint.shader = checkerShader
		canvas.drawRoundRect(contentRectF, 20f, 20f, checkerPaint)
		checkerPaint.shader = alphaGradient
		canvas.drawRoundRect(contentRectF, 20f, 20f, checkerPaint)
		checkerPaint.shader = null
	}

	override fun onSizeChanged() {
		updateGradient()
	}

	override fun onRatioDragged(
		value : Float
	) {
		alphaListener?.onAlphaChanged(currentAlpha)
	}

	override fun onRatioChanged(
		value : Float
	) {
		alphaListener?.onAlphaCommitted(currentAlpha)
	}

	private fun updateGradient() {
		val maskColor = maskColor
		// Masking with 0xffffff clears the alpha byte, so 0xFF336699 becomes 0x00336699 and the
		// right end of the bar is fully transparent.
		alphaGradient = LinearGradient(
			contentRectF.left,
			contentRectF.top,
			contentRectF.right,
			contentRectF.top,
			maskColor,
			maskColor and 0xffffff,
			TileMode.CLAMP
		)
	}

	fun setOnAlphaChangedListener(listener : AlphaChangedListener) {
		this.alphaListener = listener
	}

	/**
	 * Example: ratio 0.5 reads as (0.5 * 255).toInt() = 127, and writing 255 sets ratio 0.
	 */
	var currentAlpha : Int
		get() = ((1 - ratio) * 255).toInt()
		set(alpha) {
			ratio = 1 - alpha / 255f
			invalidate()
		}
}
