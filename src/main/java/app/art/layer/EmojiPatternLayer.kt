/*
 * Tiles one emoji across the layer area in a pattern picked by style: grids, a brick offset,
 * checkerboards, rings or spirals. resize stores the area as corners, rebuilds the block
 * rectangles for the current style and renders the emoji once into a bitmap. draw then fits that
 * bitmap into every block. Until the first resize, blocks is empty and nothing is drawn. Gestures
 * are ignored, and only emoji and style are carried into the serialized and transformed forms.
 */
package app.art.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import app.defaults.FloatMath
import app.util.distanceBetween
import app.util.textToBitmap
import com.syrovio.maker.config.Art
import com.syrovio.maker.config.EmojiPatternArt
import quavovan.ArtTransform
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class EmojiPatternLayer(val emoji: String, var style: Int) : ArtLayer {

    /**
     * Created by the first resize at text size 256 and reused for every block and every later
     * resize.
     */
    private var cachedBitmap: Bitmap? = null
    private val blocks = mutableListOf<RectF>()
    /**
     * Pairs in order top-left, top-right, bottom-right, bottom-left; indices 0, 1, 3 and 6 stay
     * zero, so the rectangle always runs from the origin to width,height.
     */
    private val corners = FloatArray(8)

    /**
     * No-ops, since the pattern is laid out only from the area size.
     */
    override fun rotate(degrees: Float, px: Float, py: Float) {}
    override fun scale(factor: Float, px: Float, py: Float) {}
    override fun translate(dx: Float, dy: Float) {}

    override fun resize(width: Int, height: Int) {
        corners[2] = width.toFloat()
        corners[4] = width.toFloat()
        corners[5] = height.toFloat()
        corners[7] = height.toFloat()
        buildBlocks(width, height)

        if (cachedBitmap == null) {
            cachedBitmap = textToBitmap(emoji, 256f)
        }
    }

    override fun draw(canvas: Canvas) {
        for (block in blocks) {
            // A null bitmap means resize has not run yet, so every block is skipped.
            val bmp = cachedBitmap ?: continue
            val bW = block.width()
            val bH = block.height()
            // Uniform scale that fits the bitmap inside the block's tighter side; a 100x80 block
            // with a 256x256 bitmap gives min(0.39, 0.3125) = 0.3125.
            val s = FloatMath.min(bW / bmp.width, bH / bmp.height)

            val cx = block.centerX()
            val cy = block.centerY()
            val count = canvas.save()
            // Scaling about the block centre and drawing the bitmap centred on that same point
            // keeps the shrunk image centred in the block.
            canvas.scale(s, s, cx, cy)
            canvas.drawBitmap(bmp,  cx - bmp.width / 2f, cy - bmp.height / 2f, null)
            // Restoring per block stops the scales from compounding across the loop.
            canvas.restoreToCount(count)
        }
    }

    /**
     * Most styles fix a column count and derive the rows from the aspect ratio so cells stay near
     * square; at 700x1000 with 7 columns, rows = 10 and cells are 100x100.
     */
    fun buildBlocks(width: Int, height: Int) {
        blocks.clear()
        when (style) {
            1 -> {
                val rows = (height.toFloat() / width * 7).toInt()
                val w = width / 7
                val h = height / rows

                // Inset a sixth of the cell's shorter side on each side, so a 100x100 cell leaves
                // about a 67x67 block.
                val padding = w.coerceAtMost(h) * (1f / 6)
                for (y in 0 until rows) {
                    // Even rows hold 7 cells and odd rows 6, shifted half a cell right, giving a
                    // brick offset.
                    val bw = if (y%2==0) 7 else 6
                    val xOffset = if (y%2==0) 0f else w/2f
                    for (x in 0 until bw){
                        val r = RectF(x*w*1f, y*h*1f, (x+1)*w*1f, (y+1)*h*1f)
                        r.offset(xOffset, 0f)
                        r.inset(padding, padding)
                        blocks.add(r)
                    }
                }
            }

            2 -> {
                val rows = (height.toFloat() / width * 7).toInt()
                val w = width / 7
                val h = height / rows

                val padding = w.coerceAtMost(h) * (1f / 6)
                // The transpose of style 1: loops over 7 columns, and odd columns hold one cell
                // fewer and shift down half a cell.
                for (y in 0 until 7) {
                    val bh = if (y%2==0) rows else rows-1
                    val yOffset = if (y%2==0) 0f else h/2f
                    for (x in 0 until bh) {
                        val r = RectF(y*w*1f, x*h*1f, (y+1)*w*1f, (x+1)*h*1f)
                        r.offset(0f, yOffset)
                        r.inset(padding, padding)
                        blocks.add(r)
                    }
                }
            }

            3 -> {
                val rows = (height.toFloat() / width * 9).toInt()
                val w = width / 9
                val h = height / rows
                val padding = w.coerceAtMost(h) / 10f
                for (y in 0 until rows) {
                    for (x in 0 until 9) {
                        // Keeps only cells whose row plus column is odd, so row 0 keeps columns 1,
                        // 3, 5 and 7.
                        if ((y + x) % 2 != 0) {
                            val r = RectF(x*w*1f, y*h*1f, (x+1)*w*1f, (y+1)*h*1f)
                            r.inset(padding, padding)
                            blocks.add(r)
                        }
                    }
                }
            }

            4 -> {
                val rows = (height.toFloat() / width * 7).toInt()
                val w = width / 7
                val h = height / rows
                val pad1 = w.coerceAtMost(h) * (1f / 6)
                val pad2 = w.coerceAtMost(h) * (1f / 6) * 2
                val even = pad1
                val odd = pad2
                for (y in 0 until rows) {
                    for (x in 0 until 7) {
                        // Cells in an even row and odd column get the single inset; all others get
                        // double, so they appear smaller.
                        val p = if (y % 2 == 0 && x % 2 == 1) even else odd
                        val r = RectF(x*w*1f, y*h*1f, (x+1)*w*1f, (y+1)*h*1f)
                        r.inset(p, p)
                        blocks.add(r)
                    }
                }
            }

            5 -> {
                val rows = (height.toFloat() / width * 7).toInt()
                val w = width / 7
                val h = height / rows
                val pad1 = w.coerceAtMost(h) * (1f / 6)
                val pad2 = w.coerceAtMost(h) * (1f / 6) * 2
                val even = pad1
                val odd = pad2
                for (y in 0 until rows) {
                    for (x in 0 until 7) {
                        // Kept cells in even rows always have an odd column and take the single
                        // inset, while kept cells in odd rows take the double one, so whole rows
                        // alternate between large and small.
                        if ((y + x) % 2 != 0) {
                            val p = if (y % 2 == 0 && x % 2 == 1) even else odd
                            val r = RectF(x*w*1f, y*h*1f, (x+1)*w*1f, (y+1)*h*1f)
                            r.inset(p, p)
                            blocks.add(r)
                        }
                    }
                }
            }

            6 -> {
                val rows = (height.toFloat() / width * 5).toInt()
                val w = width / 5
                val h = height / rows
                val pad1 = w.coerceAtMost(h) * (1f / 6)
                val pad2 = w.coerceAtMost(h) * (1f / 6) * 2
                val even = pad1
                val odd = pad2
                for (y in 0 until rows) {
                    for (x in 0 until 5) {
                        // Only cells whose row and column are both odd shrink, on a 5-column grid.
                        val p = if (y % 2 != 0 && x % 2 != 0) odd else even
                        val r = RectF(x*w*1f, y*h*1f, (x+1)*w*1f, (y+1)*h*1f)
                        r.inset(p, p)
                        blocks.add(r)
                    }
                }
            }

            7 -> {
                val centerX = width / 2f
                val centerY = height / 2f
                val maxDimension = width.coerceAtLeast(height)
                val minDimension = width.coerceAtMost(height)
                // Blocks are a seventh of the shorter side. At 700x1000, size = 100, spacing = 150
                // and rings = (1000/100)/1.5 = 6.
                val size = minDimension / 7
                val halfSize = size / 2f
                val rings = ((maxDimension/size) / 1.5f).toInt()
                val spacing = size * 1.5f

                val centerBlock = RectF(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize)
                // A twelfth of the block side per edge.
                val padding = size/6f/2f
                centerBlock.inset(padding, padding)
                blocks.add(centerBlock)

                for (ring in 1..rings) {
                    val radius = ring * spacing
                    // Ring n holds 8n blocks; the angle step i*PI/(4n) is 2*PI/(8n), so ring 1
                    // places a block every 45 degrees.
                    val blockCount =  8 * ring
                    for (i in 0 until blockCount) {
                        val angle =  i * Math.PI / (blockCount / 2)
                        val left: Float = cos(angle).toFloat() * radius + centerX - halfSize
                        val top: Float = sin(angle).toFloat() * radius + centerY - halfSize
                        val right: Float = cos(angle).toFloat() * radius + centerX + halfSize
                        val bottom: Float = sin(angle).toFloat() * radius + centerY + halfSize
                        val blockRect = RectF(left, top, right, bottom)
                        blockRect.inset(padding, padding)
                        blocks.add(blockRect)
                    }
                }
            }

            8 -> {
                val centerX = width / 2f
                val centerY = height / 2f

                // The longest possible distance (to the corners)
                val maxRadius = sqrt(centerX * centerX + centerY * centerY)

                // Largest emoji size, reached at the outer end of the spiral
                val emojiSize = maxRadius / 8

                // Radius gain per full turn; grows as the spiral unwinds
                var spacing = FloatMath.min(centerX, centerY) / 200

                // The first point sits at the centre with distance 0, so its rect has zero size.
                var angle = 0f

                // An Archimedean spiral whose turn gap keeps widening; the loop ends once the
                // point's distance passes maxRadius.
                while (true) {
                    // Compute exact point on the spiral
                    val distance = angle * spacing / 6.2831855f
                    if (distance > maxRadius) break

                    val x = cos(angle) * distance + centerX
                    val y = sin(angle) * distance + centerY

                    // Emoji grow with their distance from the center
                    val halfSize = distance / maxRadius * emojiSize / 2f

                    // Make each emoji rect
                    val r = RectF(
                        x - halfSize,
                        y - halfSize,
                        x + halfSize,
                        y + halfSize,
                    )

                    blocks.add(r)

                    // Fixed 0.25-radian steps. spacing also grows by angle/250 each step, so the
                    // spiral opens faster the further it winds.
                    angle += 0.25f
                    spacing += angle / 250f
                }
            }

            9 -> {
                val centerX = width / 2f
                val centerY = height / 2f

                val maxRadius = sqrt(centerX * centerX + centerY * centerY)

                // Every other length here is a fixed multiple of this twelfth of the
                // centre-to-corner distance. angleStep works out to 1.5/24 = 0.0625 radians
                // whatever the size.
                val rawSpacing = maxRadius / 12

                // Radius gain per full turn of the spiral
                val spacingX = 1.9f * rawSpacing

                // Minimum allowed distance to the previously placed emoji
                val minDistance = 1.5f * rawSpacing

                // Constant angular step along the spiral
                val angleStep = minDistance / maxRadius / 2f

                // Starting at the origin lets the first spiral point through unless it lies within
                // minDistance of the top-left corner.
                var lastX = 0f
                var lastY = 0f

                // At angle PI the distance is already spacingX/2, so the spiral starts half a turn
                // gap out on the left.
                var angle = Math.PI.toFloat()      // <-- start at the LEFT

                while (true) {
                    val distance = angle * spacingX / 6.2831855f
                    if (distance > maxRadius) break

                    val x = cos(angle) * distance + centerX
                    val y = distance * sin(angle) + centerY

                    // On inner turns a constant angle step moves the point only a little, so
                    // points closer than minDistance to the last kept one are dropped, thinning
                    // the centre.
                    if (distanceBetween(x, y, lastX, lastY) >= minDistance) {
                        // Half the side, so each block is rawSpacing square.
                        val size = rawSpacing / 2f

                        blocks.add(RectF(
                            x - size,
                            y - size,
                            x + size,
                            size + y
                        ))

                        lastX = x
                        lastY = y
                    }

                    // Move forward in angle
                    angle += angleStep
                }
            }

            else -> {
                // A plain 7-column grid, used for style 0 and any value not listed above.
                val rows = (height.toFloat() / width * 7).toInt()
                val w = width / 7
                val h = height / rows
                val padding = w.coerceAtMost(h) * (1f / 6)
                for (y in 0 until rows) {
                    for (x in 0 until 7) {
                        val r = RectF(x * w * 1f, y * h * 1f, (x + 1) * w * 1f, (y + 1) * h * 1f)
                        r.inset(padding, padding)
                        blocks.add(r)
                    }
                }
            }
        }
    }

    /**
     * Returns the live array, which later resize calls overwrite in place.
     */
    override fun getCorners(): FloatArray = corners

    override val isEditable: Boolean
        get() = false

    override fun getRotation(): Float = 0f

    override fun toArt(): Art = EmojiPatternArt(emoji, style)

    /**
     * The transform is not applied. The new layer gets the same emoji and style, and it has no
     * blocks or bitmap until it is resized.
     */
    override fun transformed(transform: ArtTransform): ArtLayer {
        val newStyle = style
        return EmojiPatternLayer(emoji, newStyle)
    }

}
