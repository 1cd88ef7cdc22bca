/*
 * Adds touch editing to the crop overlay. A press grabs the nearest corner within the touch
 * radius, or, in freeform mode, the interior for a drag. Each move then resizes or drags cropRect
 * within the view bounds and the minimum size for each axis, refits the path, and clears the
 * cached lines. An up or cancel resets the gesture and passes the final rect to the listener.
 * Touches are ignored while the rect is empty or the mode is 0.
 */
package app.crop2

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import app.crop.fitPathToBounds
import app.croplistener.CropRectChangeListener
import kotlin.math.sqrt

class CropOverlayView(context: Context) : CropBaseView(context, null) {
	/**
	 * 0 turns off both editing and corner marks, 1 also allows the whole rect to be dragged, and
	 * any other value allows corner resizing only.
	 */
	internal var freestyleCropMode: Int = 0
		set(value) {
			showCropCorner = value != 0
			postInvalidate()
			field = value
		}
	private val minCropSize: Int = resources.getDimensionPixelSize(2131165346)
	/**
	 * Pixel radius around a corner within which a press grabs it.
	 */
	private val handleTouchRadius: Int = resources.getDimensionPixelSize(2131165345)
	/**
	 * Last touch point of the gesture, or -1 when there is none; drags measure their offset from
	 * it.
	 */
	private var touchDownX = -1f
	private var touchDownY = -1f
	// 0..3: corners clockwise from top-left, 4: the whole rect, -1: none
	private var activeHandle = -1
	private val tempRect = RectF()

	internal var cropRectChangeListener: CropRectChangeListener? = null

	override fun onTouchEvent(event: MotionEvent): Boolean {
		if (cropRect.isEmpty || freestyleCropMode == 0) return false
		val x = event.x
		val y = event.y
		val action=event.action and MotionEvent.ACTION_MASK
		if (action == MotionEvent.ACTION_DOWN) {
			val freeform = freestyleCropMode == 1
			val radius = handleTouchRadius.toFloat()
			// The limit shrinks to the best distance found so far, so the closest corner wins. For
			// example, with radius 40 and corners 30 and 20 away, the second corner is chosen.
			var radiusTmp = radius
			var handle = -1
			val distTopLeft = sqrt(((x - cropRect.left) * (x - cropRect.left)) + ((y - cropRect.top) * (y - cropRect.top)))
			if (distTopLeft < radiusTmp) {
				radiusTmp = distTopLeft
				handle = 0
			}
			val distTopRight = sqrt(((x - cropRect.right) * (x - cropRect.right)) + ((y - cropRect.top) * (y - cropRect.top)))
			if (distTopRight < radiusTmp) {
				radiusTmp = distTopRight
				handle = 1
			}
			val distBottomRight = sqrt(((x - cropRect.right) * (x - cropRect.right)) + ((y - cropRect.bottom) * (y - cropRect.bottom)))
			if (distBottomRight < radiusTmp) {
				radiusTmp = distBottomRight
				handle = 2
			}
			val distBottomLeft = sqrt(((x - cropRect.left) * (x - cropRect.left)) + ((y - cropRect.bottom) * (y - cropRect.bottom)))
			if (distBottomLeft < radiusTmp) {
				handle = 3
			}
			// A press becomes a whole-rect drag only when it lands inside the rect and misses
			// every corner.
			if (handle == -1 && freeform && cropRect.contains(x, y)) handle = 4
			activeHandle = handle
			val hasHandle = activeHandle != -1
			if (!hasHandle) {
				touchDownX = -1f
				touchDownY = -1f
			} else {
				touchDownX = x
				touchDownY = y
			}
			// Returning false on a down event means this view receives no further events from that
			// gesture.
			return hasHandle
		}
		val actionMasked = action and MotionEvent.ACTION_MASK
		if (actionMasked == MotionEvent.ACTION_MOVE) {
			// Moves with more than one pointer fall through unhandled.
			if (event.pointerCount == 1 && activeHandle != -1) {
				// Clamping to the view keeps dragged edges on screen.
				val cappedX = x.coerceIn(0f, width.toFloat())
				val cappedY = y.coerceIn(0f, height.toFloat())
				tempRect.set(cropRect)
				when (activeHandle) {
					// A corner drag moves that corner's two edges to the finger while the opposite
					// corner stays fixed.
					0 -> tempRect.set(cappedX, cappedY, cropRect.right, cropRect.bottom)
					1 -> tempRect.set(cropRect.left, cappedY, cappedX, cropRect.bottom)
					2 -> tempRect.set(cropRect.left, cropRect.top, cappedX, cappedY)
					3 -> tempRect.set(cappedX, cropRect.top, cropRect.right, cappedY)
					4 -> {
						// The offset is clamped so the rect stays inside the view. For example,
						// with left at 10, a drag of -25 moves the rect by only -10.
						tempRect.offset((cappedX - touchDownX).coerceIn(-cropRect.left, width - cropRect.right), (cappedY - touchDownY).coerceIn(-cropRect.top, height - cropRect.bottom))
						cropRect.set(tempRect)
						cropPath.fitPathToBounds(cropRect)
						cornerLines = null
						gridLines = null
						postInvalidate()
						touchDownX = cappedX
						touchDownY = cappedY
						return true
					}
				}
				val h = tempRect.height()
				val minSize = minCropSize.toFloat()
				// Each axis is checked separately, so a move that would make the width too small
				// keeps the old left and right while the height still follows the finger.
				val hasHeight = h >= minSize
				val hasWidth = tempRect.width() >= minSize
				cropRect.set(if (hasWidth) tempRect.left else cropRect.left, if (hasHeight) tempRect.top else cropRect.top, if (hasWidth) tempRect.right else cropRect.right, if (hasHeight) tempRect.bottom else cropRect.bottom)
				if (!(hasHeight || hasWidth)) {
					touchDownX = cappedX
					touchDownY = cappedY
					return true
				}
				cropPath.fitPathToBounds(cropRect)
				cornerLines = null
				gridLines = null
				postInvalidate()
				touchDownX = cappedX
				touchDownY = cappedY
				return true
			}
		}
		if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
			touchDownX = -1f
			touchDownY = -1f
			activeHandle = -1
			// Runs on every up or cancel, passing the live cropRect rather than a copy.
			cropRectChangeListener?.onCropRectChanged(cropRect)
		}
		return false
	}

}
