/*
 * Turns touch gestures on an ArtMakerView into edits of its selected layer. onDown clears the four
 * handle flags of the selected handle layer and sets at most one of them, depending on which
 * corner handle the touch hits. If no handle is hit, it picks the layer under the finger and
 * passes that layer, or null, to updateSelectedLayer. onScroll and onSingleTapUp then read those
 * flags to choose between rotating, scaling or translating the wrapped layer, and to choose which
 * handle callback to invoke. The flags are the state these events share, so onDown must run first
 * in each gesture.
 */
package com.syrovio.maker.view

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import app.art.layer.ArtLayer
import app.util.isPointInTriangle
import graphics.layer.BitmapHandleLayer
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Touch gestures of an ArtMakerView: handle hits and layer selection on down, moving, rotating
 * and scaling the selected layer on scroll, and handle taps.
 */
class ArtGestureListener(val view: ArtMakerView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        // The cast is to ArtLayer?, so a missing selection or a null secondary skips the handle
        // checks and goes straight to layer selection below.
        val bitmapHandleLayer = view.selectedLayer?.secondary as ArtLayer?
        if (bitmapHandleLayer is BitmapHandleLayer) {
            val x = e.x
            val y = e.y
            // The flags are reset on every down so that a flag left over from the previous gesture
            // cannot steer this one.
            bitmapHandleLayer.isDragging = false
            bitmapHandleLayer.isResizing = false
            bitmapHandleLayer.isRotating = false
            bitmapHandleLayer.isDeleting = false
            // Hit-test the handles placed on the four corners of the layer
            val corners = bitmapHandleLayer.layer.getCorners()
            // getCorners returns x,y pairs in corner order, and each handle sits on one pair. The
            // checks run in order, so the first handle hit wins where handles overlap.
            if (bitmapHandleLayer.hitTest(corners[0], corners[1], bitmapHandleLayer.cornerBitmap, x, y)) {
                bitmapHandleLayer.isDragging = true
            } else if (bitmapHandleLayer.hitTest(corners[2], corners[3], bitmapHandleLayer.edgeBitmap, x, y)) {
                bitmapHandleLayer.isResizing = true
            } else if (bitmapHandleLayer.hitTest(corners[4], corners[5], bitmapHandleLayer.rotateBitmap, x, y)) {
                bitmapHandleLayer.isRotating = true
            } else if (bitmapHandleLayer.hitTest(corners[6], corners[7], bitmapHandleLayer.deleteBitmap, x, y)) {
                bitmapHandleLayer.isDeleting = true
            }
            // A handle hit consumes the down and keeps the current selection; otherwise the touch
            // falls through to picking a layer.
            if (bitmapHandleLayer.isDragging || bitmapHandleLayer.isResizing || bitmapHandleLayer.isRotating || bitmapHandleLayer.isDeleting) {
                return true
            }
        }

        // Walks the list from its end, so where layers overlap, the one latest in the list is
        // chosen.
        val reverseIterator = view.layers.listIterator(view.layers.size)
        var selectedLayer: ArtLayer? = null
        while (reverseIterator.hasPrevious()) {
            val next = reverseIterator.previous()
            // The four corners are split along the diagonal from corner 0 to corner 2 into two
            // triangles, which together cover the quad even when it is rotated.
            val points = next.getCorners()
            val point = PointF(e.x, e.y)

            // Check if the point is in the triangle of corners 0, 1 and 2
            val isInFirstTriangle = isPointInTriangle(
                PointF(points[0], points[1]),
                PointF(points[2], points[3]),
                PointF(points[4], points[5]),
                point
            )

            // Check if the point is in the triangle of corners 0, 3 and 2
            val isInSecondTriangle = isPointInTriangle(
                PointF(points[0], points[1]),
                PointF(points[6], points[7]),
                PointF(points[4], points[5]),
                point
            )

            // If the point is in either triangle, select the layer
            if (isInFirstTriangle || isInSecondTriangle) {
                selectedLayer = next
                break
            }
        }
        // Passing null clears the selection when the touch misses every layer.
        view.updateSelectedLayer(selectedLayer)
        return true
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {
        val bitmapHandleLayer = view.selectedLayer?.secondary as ArtLayer?
        if (bitmapHandleLayer is BitmapHandleLayer) {
            val bitmapLayer = bitmapHandleLayer.layer
            if (bitmapHandleLayer.isResizing) {
                val points = bitmapLayer.getCorners()
                // The center is the midpoint of the diagonal from corner 0 (points 0,1) to corner
                // 2 (points 4,5).
                val centerX = (points[0] + points[4]) / 2.0f
                val centerY = (points[1] + points[5]) / 2.0f
                val x = e2.x
                val y = e2.y
                val handleAngle = Math.toDegrees(
                    atan2((centerY - points[3]).toDouble(), (centerX - points[2]).toDouble())
                ).toFloat()
                var rotation = (Math.toDegrees(
                    atan2((centerY - y).toDouble(), (centerX - x).toDouble())
                ).toFloat() % 360.0f) - (handleAngle % 360.0f)
                // Wraps the angle difference into -180..180 so the layer turns the short way
                // round: a touch at 170° and a handle at -170° give 340, which becomes -20.
                if (rotation < -180.0f) {
                    rotation += 360.0f
                } else if (rotation > 180.0f) {
                    rotation -= 360.0f
                }
                bitmapLayer.rotate(rotation, centerX, centerY)
            } else if (bitmapHandleLayer.isRotating) {
                val points = bitmapLayer.getCorners()
                // This is the length of the diagonal from corner 0 to corner 2.
                val initialDistance = sqrt(
                    ((points[0] - points[4]).toDouble().pow(2.0).toFloat() + (points[1] - points[5]).toDouble()
                        .pow(2.0).toFloat())
                        .toDouble()
                ).toFloat()
                val anchorX = points[0]
                val anchorY = points[1]
                // Scales about corner 0 by the finger's distance divided by the diagonal: with a
                // diagonal of 100 and the finger 150 away, the factor is 1.5. Because this repeats
                // on each scroll event, the factor nears 1 once the diagonal follows the finger.
                bitmapLayer.scale(
                    sqrt(
                        ((anchorX - e2.x).toDouble().pow(2.0).toFloat() + (anchorY - e2.y).toDouble()
                            .pow(2.0).toFloat())
                            .toDouble()
                    ).toFloat() / initialDistance, anchorX, anchorY
                )
            } else {
                // Scroll distances are the previous position minus the current one, so negating
                // them moves the layer along with the finger.
                bitmapLayer.translate(-distanceX, -distanceY)
            }
            return true
        }
        // Without a handle layer, the scroll is left to the default handling and is not consumed.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val bitmapHandleLayer = view.selectedLayer?.secondary as ArtLayer?
        if (bitmapHandleLayer !is BitmapHandleLayer) { return super.onSingleTapUp(e) }
        if (bitmapHandleLayer.isDragging) {
            bitmapHandleLayer.onDelete.invoke()
        } else if (bitmapHandleLayer.isDeleting) {
            bitmapHandleLayer.onResize.invoke()
        } else {
            bitmapHandleLayer.onRotate.invoke()
        }
        // The tap is consumed only for the first and fourth handles. onRotate still
        // runs, but the tap is not consumed.
        return bitmapHandleLayer.isDragging || bitmapHandleLayer.isDeleting
    }
}
