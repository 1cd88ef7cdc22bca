/*
 * Draws pulsing copies of one path on a white background. Both applySetting and onSizeChanged
 * rebuild the particle list, and a rebuild needs a positive size, so settings applied before the
 * first size change take effect once a size arrives. Each particle fits the shared path field into
 * the surface. onDraw then grows and fades every particle over a repeating cycle that is timed
 * from that particle's own start.
 */
package app.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import app.graphics.PathDataParser
import app.util.parseColorSafe
import app.wallpaper3.Renderer
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting

/**
 * 路径渲染器
 */
class PathWallpaperRenderer : Renderer {
    var width = 0f
    var height = 0f
    val drawable: Drawable? = null
    var color = 0xFF80AB
    val path = Path()
    /**
     * Evaluates to 5000 ms per cycle; particleCount evaluates to 5.
     */
    val duration = Math.max(5000L, 1000L)
    val particleCount = Math.max(5, 2)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val particles = ArrayList<PathParticle>(5)

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onSizeChanged(width: Int, height: Int) {
        this.width = width.toFloat()
        this.height = height.toFloat()
        rebuildParticles()
    }

    override fun onTouchEvent(event: MotionEvent) {

    }

    override fun onDraw(canvas: Canvas) {
        val drawable = this.drawable
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val screenWidth = canvas.width
            val screenHeight = canvas.height
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            val widthRatio = screenWidth.toFloat() / intrinsicWidth
            val heightRatio = screenHeight.toFloat() / intrinsicHeight
            val scale = Math.max(widthRatio, heightRatio)
            val scaledWidth = intrinsicWidth * scale
            val scaledHeight = intrinsicHeight * scale
            val offsetX = -(scaledWidth - screenWidth) / 2 / scale
            val offsetY = -(scaledHeight - screenHeight) / 2 / scale
            canvas.save()
            canvas.scale(scale, scale)
            canvas.translate(offsetX, offsetY)
            drawable.draw(canvas)
            canvas.restore()
        }
        if (drawable == null) {
            // 背景色
            canvas.drawColor(Color.WHITE)
        }
        // With an interval of 1000 ms, particle 2 has a delay of -2000, so right after a rebuild
        // elapsed is 2000, progress is 0.4, alpha is about (1 - 0.4) × 255 = 153 and scale is 0.4.
        // Every particle drops back to scale 0 every 5000 ms.
        for (particle in particles) {
            val paint = paint
            // 动画进度：随时间循环从 0 到 1，逐渐放大并淡出
            val elapsed = SystemClock.elapsedRealtime() - particle.startTime - particle.delay
            val progress = if (elapsed <= 0L) {
                0f
            } else {
                (elapsed % particle.duration).toFloat() / particle.duration
            }
            val particleAlpha = ((1 - progress) * 255f).toInt()
            val particleScale = progress
            canvas.save()
            // Scaling about the stored center makes the particle grow outward from the middle of
            // its fitted rectangle.
            canvas.scale(particleScale, particleScale, particle.centerX, particle.centerY)
            paint.color = particle.color
            paint.alpha = particleAlpha
            canvas.drawPath(particle.path, paint)
            canvas.restore()
        }
    }

    fun rebuildParticles() {
        // Without a size there is no area to fit into, so the existing particles are kept.
        if (width <= 0 || height <= 0) {
            return
        }

        // An empty path, for example after a blank or unparsable setting, falls back to a
        // rectangle that covers the surface.
        if (path.isEmpty) {
            path.addRect(0f, 0f, width, height, Path.Direction.CW)
        }
        particles.clear()

        val count = particleCount
        val interval = duration / count
        // 每个粒子的起始时间依次错开
        for (i in 0 until count) {
            // Negative delays spread the particles over one cycle: with an interval of 1000, they
            // start 0, 1000, 2000, 3000 and 4000 ms into their cycle. Every particle receives the
            // same Path object, and PathParticle transforms it in place.
            val delay = -interval * i
            particles.add(PathParticle(
                width,
                height,
                path,
                color,
                duration,
                delay,
            ))
        }
    }

    fun applySetting(setting: SpatialWallpaperSetting) {
        this.color = setting.color.parseColorSafe()

        // rewind drops the old shape, so a blank or unparsable pathData leaves the path empty for
        // the rectangle fallback; parse exceptions are swallowed.
        path.rewind()
        val pathData = setting.pathData
        if (!pathData.isBlank()) {
            val method = try {
                PathDataParser.parse(pathData)
            } catch (ignored: Exception) {
                null
            }
            if (method != null) {
                path.set(method)
            }
        }

        rebuildParticles()
    }

    override fun onDestroy() {
    }
}
