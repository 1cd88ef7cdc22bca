/*
 * Draws a crop overlay. It dims everything outside the crop area, then draws an optional grid
 * through the same outside clip, a frame around cropRect, and L-shaped corner marks. onDraw builds
 * the grid and corner segment arrays from cropRect and caches them. setCropRect and the grid count
 * setters clear those caches so the next draw rebuilds them. Whenever cropRect is non-empty, the
 * crop path is rescaled to its bounds.
 */
package app.crop2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import app.crop.fitPathToBounds

abstract class CropBaseView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
	internal var showCropFrame = false
	internal var showCropGrid = false
	/**
	 * Changing the row count clears the cached grid so that onDraw rebuilds it; the column count
	 * below does the same.
	 */
	internal var cropGridRowCount = 0
		set(value) {
			gridLines = null
			field = value
		}
	internal var cropGridColumnCount = 0
		set(value) {
			gridLines = null
			field = value
		}

	internal var dimmedColor = 0
	/**
	 * Cached segments stored as x0,y0,x1,y1 groups for Canvas.drawLines, where null means they are
	 * rebuilt on the next draw.
	 */
	var cornerLines: FloatArray? = null
	var gridLines: FloatArray? = null
	val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
	val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
	}

	internal var showCropCorner = false

	val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.STROKE
		strokeCap = Paint.Cap.SQUARE
	}
	/**
	 * Length in pixels of each arm of a corner mark.
	 */
	val cornerLength = resources.getDimensionPixelSize(2131165344)
	val cropRect = RectF()
	/**
	 * Outline of the crop shape; while it is empty, cropRect alone defines the clipped area.
	 */
	val cropPath = Path()

	// Runs draw with the crop area (path, or rect while the path is empty) clipped out.
	fun clipOutside(canvas: Canvas, draw: (Canvas) -> Unit) {
		// save and restoreToCount limit the difference clip to draw, so drawing after it is not
		// clipped.
		val clip = canvas.save()
		if (cropPath.isEmpty) canvas.clipRect(cropRect, Region.Op.DIFFERENCE)
		else canvas.clipPath(cropPath, Region.Op.DIFFERENCE)
		draw(canvas)
		canvas.restoreToCount(clip)
	}

	final override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		clipOutside(canvas) { c -> c.drawColor(dimmedColor) }
		val cr = cropRect
		if (showCropGrid) {
			// While cropRect is empty, gridLines stays null, so no grid is drawn and the build is
			// tried again on the next frame.
			if (gridLines == null && !cr.isEmpty) {
				val rowCount = cropGridRowCount
				val columnCount = cropGridColumnCount
				// Each row and each column adds one segment of four floats. For example, 2 rows
				// and 2 columns give lineCount 8, which makes 16 floats for 4 segments.
				val lineCount = 2 * (rowCount + columnCount)
				val lines = FloatArray(lineCount * 2)
				var index = 0
				for (r in 1..rowCount) {
					// Rows split the height into rowCount+1 equal bands. With top 0, height 300
					// and two rows, the lines fall at y 100 and 200.
					val y = cr.top + (cr.height() * r) / (rowCount + 1)
					lines[index++] = cr.left
					lines[index++] = y
					lines[index++] = cr.right
					lines[index++] = y
				}
				for (c in 1..columnCount) {
					val x = cr.left + (cr.width() * c) / (columnCount + 1)
					lines[index++] = x
					lines[index++] = cr.top
					lines[index++] = x
					lines[index++] = cr.bottom
				}
				gridLines = lines
			}
			clipOutside(canvas) { c ->
				gridLines?.let { c.drawLines(it, gridPaint) }
			}
		}
		if (showCropFrame) {
			canvas.drawRect(cr, framePaint)
		}
		if (showCropCorner) {
			if (cornerLines == null && !cr.isEmpty) {
				val cornerDistance = cornerLength
				val left = cr.left
				val top = cr.top
				val right = cr.right
				val bottom = cr.bottom
				// Eight segments, two per corner, each running cornerLength from a corner along
				// one edge, in the order top-left, top-right, bottom-right, bottom-left.
				cornerLines = floatArrayOf(left, top + cornerDistance, left, top,
						left, top, left + cornerDistance, top,
						right - cornerDistance, top, right, top,
						right, top, right, top + cornerDistance,
						right - cornerDistance, bottom, right, bottom,
						right, bottom, right, bottom - cornerDistance,
						left + cornerDistance, bottom, left, bottom,
						left, bottom, left, bottom - cornerDistance)
			}
			cornerLines?.let { canvas.drawLines(it, cornerPaint) }
		}
	}

	internal fun setCropGridColor(color: Int) {
		gridPaint.color = color
	}

	internal fun setCropGridStrokeWidth(value: Int) {
		gridPaint.strokeWidth = value.toFloat()
	}

	internal fun setCropFrameColor(color: Int) {
		framePaint.color = color
		cornerPaint.color = color
	}

	internal fun setCropFrameStrokeWidth(value: Int) {
		framePaint.strokeWidth = value.toFloat()
		// Corner marks are three times as thick as the frame, so a width of 2 gives corners a
		// width of 6.
		cornerPaint.strokeWidth = 3 * value.toFloat()
	}

	internal fun setCropRect(rect: RectF) {
		cropRect.set(rect)
		// Refits the path to the new rect and drops both caches, because they hold absolute
		// coordinates.
		cropPath.fitPathToBounds(cropRect)
		cornerLines = null
		gridLines = null
		postInvalidate()
	}

	internal fun setCropPath(path: Path) {
		cropPath.set(path)
		// With no rect yet, the path is stored unscaled, and a later setCropRect fits it.
		if (!(cropRect.isEmpty)) {
			cropPath.fitPathToBounds(cropRect)
			invalidate()
		}
	}

}
