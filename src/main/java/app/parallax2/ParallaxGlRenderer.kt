package app.parallax2

import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.widget.ImageView
import app.util.Transform
import app.util.computeFitLayout
import app.wallpaper.render.TextureHelper
import app.wallpaper.render.TextureProgram
import app.wallpaper.render.VertexBuffer
import com.google.android.gms.internal.ads.zu
import layers.LayerImage
import orientation.AbstractOrientationSensor
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The GL form of the parallax renderer: every layer is drawn as one textured quad, placed as the
 * canvas renderer places it (centre-crop into the view grown by 28%, shifted by the tilt scaled by
 * the layer's power). Layers are swapped under the lock on [layers], with [layersChanged] set, and
 * drawn on the GL thread.
 */
class ParallaxGlRenderer(private val rotationProvider: zu) : GLSurfaceView.Renderer {
    var program: TextureProgram? = null
    @Volatile
    var backgroundColor: Int = Color.WHITE
    val layers = ArrayList<LayerImage>()
    /** Set when [layers] was refilled; the next frame then places the layers anew. */
    @Volatile
    var layersChanged = false
    private var transform: Transform? = null
    private val quad = VertexBuffer()
    private val projectionMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)
    private var viewWidth = 0
    private var viewHeight = 0

    /** Frees every layer; texture names are only freed while the GL context is current. */
    fun release() {
        synchronized(layers) {
            clearLayers()
        }
    }

    /**
     * Frees the layers' bitmaps and textures and empties the list; callers hold the lock on
     * [layers].
     */
    fun clearLayers() {
        for (layer in layers) {
            layer.bitmap.recycle()
            if (layer.textureId != 0) {
                GLES20.glDeleteTextures(1, intArrayOf(layer.textureId), 0)
                layer.textureId = 0
            }
        }
        layers.clear()
    }

    fun onResume() {
        (rotationProvider.sensor as AbstractOrientationSensor).start()
    }

    fun onPause() {
        val sensor = rotationProvider.sensor as AbstractOrientationSensor
        sensor.stop()
        sensor.reset()
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        program = TextureProgram()
        // A new context holds none of the old textures, so every layer is uploaded again.
        synchronized(layers) {
            layers.forEach { it.textureId = 0 }
        }
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        viewWidth = width
        viewHeight = height
        transform = null
        // Pixel coordinates with y growing downward, as on a canvas.
        Matrix.orthoM(projectionMatrix, 0, 0f, width.toFloat(), height.toFloat(), 0f, -1f, 1f)
    }

    override fun onDrawFrame(gl: GL10) {
        val color = backgroundColor
        GLES20.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val textureProgram = program ?: return
        if (viewWidth <= 0 || viewHeight <= 0) return
        val rotation = rotationProvider.readTilt()
        synchronized(layers) {
            // Only the first layer's bitmap sizes the transform; the other layers reuse it.
            val first = layers.firstOrNull()?.bitmap ?: return
            if (layersChanged) {
                layersChanged = false
                transform = null
            }
            val padding = 0.27999997f
            val transform = this.transform ?: computeFitLayout(
                first.width.toFloat(), first.height.toFloat(),
                -(viewWidth * padding) / 2f, -(viewHeight * padding) / 2f,
                viewWidth + (viewWidth * padding) / 2f, viewHeight + (viewHeight * padding) / 2f,
                0f, ImageView.ScaleType.CENTER_CROP,
            ).also { this.transform = it }
            val size = maxOf(viewWidth, viewHeight) * 1.28f
            val ratioX = viewWidth / size
            val ratioY = viewHeight / size
            val halfWidth = first.width * transform.scale * 0.5f
            val halfHeight = first.height * transform.scale * 0.5f
            for (layer in layers) {
                if (layer.textureId == 0 && !layer.bitmap.isRecycled) {
                    layer.textureId = TextureHelper.loadTexture(layer.bitmap)
                }
                if (layer.textureId == 0) continue
                val dx = rotation[0] * halfWidth * (1f - ratioX) * layer.power.x * 0.5f
                val dy = rotation[1] * halfHeight * (1f - ratioY) * layer.power.y * 0.5f
                val width = layer.bitmap.width * transform.scale
                val height = layer.bitmap.height * transform.scale
                Matrix.setIdentityM(modelMatrix, 0)
                Matrix.translateM(modelMatrix, 0, transform.tx + dx + width / 2f, transform.ty + dy + height / 2f, 0f)
                // The quad spans -1..1 with texture t growing toward -1; y is flipped for the
                // downward pixel axis.
                Matrix.scaleM(modelMatrix, 0, width / 2f, -height / 2f, 1f)
                Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0)
                GLES20.glUseProgram(textureProgram.programId)
                GLES20.glUniformMatrix4fv(textureProgram.uMatrixLocation, 1, false, mvpMatrix, 0)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer.textureId)
                GLES20.glUniform1i(textureProgram.uTextureUnitLocation, 0)
                quad.vertexArray.setVertexAttribPointer(0, textureProgram.aPositionLocation, 16)
                quad.vertexArray.setVertexAttribPointer(2, textureProgram.aTextureCoordinatesLocation, 16)
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6)
            }
        }
    }
}
