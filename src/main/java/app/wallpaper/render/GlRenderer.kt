/*
 * Draws each wallpaper frame with OpenGL ES 2.0: an optional background texture scaled to its
 * aspect ratio, then every sprite at the place the current Background2 strategy gives it. Bitmaps
 * handed in through pendingBitmap and sprites become textures inside onDrawFrame, when
 * backgroundDirty or spritesDirty is set, because GL calls belong on the render thread. The
 * sprites list is shared, and each pass over it here is synchronized on the list itself.
 * onSurfaceCreated builds the programs and onSurfaceChanged sets the projection and view size;
 * until both have run, the draw steps have nothing to use.
 */
package app.wallpaper.render

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import app.drawable.TextureDrawableItem
import app.element.motion.Background2
import app.element.motion.NoMotionStrategy
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class GlRenderer : GLSurfaceView.Renderer {
    /**
     * Stays null until onSurfaceCreated, and the ?.apply blocks below skip drawing while it is
     * null.
     */
    var backgroundProgram: TextureProgram? = null
    var spriteProgram: TextureProgram? = null
    var pendingBitmap: Bitmap? = null
    var backgroundTexture: Int = 0
    /**
     * Width over height of the last uploaded background bitmap, or 0 when there is none. It is
     * used as the quad's horizontal scale.
     */
    private var backgroundAspect: Float = 0f
    var backgroundDirty: Boolean = false

    // kich thuoc man
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    /**
     * Surface width over height, so 1080x1920 gives 0.5625.
     */
    var viewAspect: Float = 1f

    val clearColor: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)

    private val projectionMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    private val backgroundQuad = VertexBuffer()
    private val spriteQuad = VertexBuffer()

    // sprite background
    var spritesDirty: Boolean = false
    val sprites = ArrayList<TextureDrawableItem>()
    var background: Background2 = NoMotionStrategy

    /**
     * Translate, rotate and scale are post-multiplied. A vertex is therefore scaled first, then
     * rotated in degrees about z, then moved. The projection is then applied in front, into
     * mvpMatrix, which each draw uploads.
     */
    fun updateModelMatrix(x: Float, y: Float, rotation: Float, width: Float, height: Float) {
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.translateM(modelMatrix, 0, x, y, 0f)
        Matrix.rotateM(modelMatrix, 0, rotation, 0f, 0f, 1f)
        Matrix.scaleM(modelMatrix, 0, width, height, 1f)
        // nhan ma tran chieu voi ma tran model
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0)
    }

    /**
     * Holding the sprites lock means onDrawFrame never iterates a half-cleared list. The strategy
     * is cleared too, so it stops tracking the recycled sprites.
     */
    fun releaseSprites() {
        synchronized(sprites) {
            sprites.forEachIndexed { _, sprite -> sprite.recycle() }
            sprites.clear()
            background.clear()
        }
    }

    override fun onDrawFrame(glUnused: GL10) {
        // cap nhat animation
        background.update()

        // The clear happens before a new clearColor is set below, so a changed color shows from
        // the next frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // ve nen
        if (backgroundDirty) {
            GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3])

            val bitmap = pendingBitmap
            backgroundAspect = bitmap?.let {
                (it.width.toFloat() / it.height)
            } ?: 0f

            // A null or recycled bitmap leaves the texture at 0, which skips background drawing
            // below. The texture of the bitmap before is deleted first.
            if (backgroundTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(backgroundTexture), 0)
            backgroundTexture = bitmap?.let {
                if (!it.isRecycled) TextureHelper.loadTexture(it)
                else 0
            } ?: 0

            // Reset after the upload, so each change of pendingBitmap is converted once.
            backgroundDirty = false
        }
        // load du lieu cac sprite bitmap sang texture
        synchronized(sprites) {
            // chuyen doi cac bitmap con trong rb ve texture
            if (spritesDirty) {
                sprites.forEach {
                    // Sprites with a recycled bitmap, or that already own a texture, are left as
                    // they are.
                    if (!it.bitmap.isRecycled && it.textureId == 0) {
                        it.textureId = TextureHelper.loadTexture(it.bitmap)
                    }
                }
                spritesDirty = false
            }
        }

        if (backgroundTexture != 0) {
            updateModelMatrix(
                x = 0f,
                y = 0f,
                rotation = 0f,
                width = backgroundAspect,
                height = 1f
            )
            backgroundProgram?.apply {
                GLES20.glUseProgram(programId)
                val textureId: Int = backgroundTexture
                GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, mvpMatrix, 0)
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                GLES20.glUniform1i(uTextureUnitLocation, 0)

                backgroundQuad.apply {
                    vertexArray.setVertexAttribPointer(0, aPositionLocation, 16)
                    vertexArray.setVertexAttribPointer(2, aTextureCoordinatesLocation, 16)
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6)
                }
            }
        }

        // ve sprite
        synchronized(sprites) {
            sprites.forEachIndexed { _, sprite ->
                val textureId = sprite.textureId
                val aspectRatio = sprite.aspectRatio

                // A sprite whose texture is still 0 is skipped this frame.
                if (textureId == 0) return@forEachIndexed

                val translate = this.background.getTranslation(sprite)
                val width = sprite.width
                // ratioX maps the centre tx from width/2 .. viewWidth-width/2 onto -1..1. With
                // viewWidth 1080 and width 200, tx 100 gives -1, tx 540 gives 0 and tx 980 gives
                // 1.
                val height = sprite.height

                // position view trong khoang width background
                val ratioX = translate.tx.let {
                    (it - width / 2f) / (viewWidth - width) * 2 - 1
                }
                // ratioY is flipped because GL y grows upward. ty equal to height/2 gives +1, and
                // ty equal to viewHeight-height/2 gives -1.
                val ratioY = translate.ty.let {
                    (it - height / 2f) / (viewHeight - height) * -2 + 1
                }
                // lech x tinh tu la kich thuoc = [(x - width/2)/(vw - width)]vw
                val x = ratioX * (viewAspect - width / viewHeight)
                // translate cua image view tu tren xuong
                val y = ratioY * (1 - height / viewHeight)

                // Quad height is the sprite's pixel height over viewHeight, and its width is that
                // times aspectRatio. The x and y ranges above were shrunk by the same size
                // fractions.
                updateModelMatrix(
                    x = x,
                    y = y,
                    rotation = translate.rotation,
                    width = (height / viewHeight) * aspectRatio,
                    height = height / viewHeight
                )

                spriteProgram?.apply {
                    GLES20.glUseProgram(programId)
                    GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, mvpMatrix, 0)
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
                    GLES20.glUniform1i(uTextureUnitLocation, 0)

                    spriteQuad.apply {
                        vertexArray.setVertexAttribPointer(0, aPositionLocation, 16)
                        vertexArray.setVertexAttribPointer(2, aTextureCoordinatesLocation, 16)
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6)
                    }
                }
            }
        }
    }

    override fun onSurfaceChanged(glUnused: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)

        viewWidth = width
        viewHeight = height
        viewAspect = width.toFloat() / height

        // The longer side spans -1..1 and the shorter spans -vs..vs, where vs is short over long.
        // For example, 1080x1920 gives x from -0.5625 to 0.5625 and y from -1 to 1.
        val vs = if (width >= height) height.toFloat() / width.toFloat() else width.toFloat() / height
        if (width < height) {
            Matrix.orthoM(projectionMatrix, 0, -vs, vs, -1f, 1f, -1f, 1f)
        } else {
            Matrix.orthoM(projectionMatrix, 0, -1f, 1f, -vs, vs, -1f, 1f)
        }
        // The strategy gets the pixel size; setWallpaperSetting passes the stored viewWidth and
        // viewHeight to any replacement strategy.
        background.setScreenSize(width, height)
    }

    override fun onSurfaceCreated(glUnused: GL10, config: EGLConfig) {
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3])
        GLES20.glEnable(GLES20.GL_BLEND)
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is blending for colors already premultiplied by
        // alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        // khoi tao cac chuong trinh shader
        backgroundProgram = TextureProgram()
        // Programs are created here because a GL context exists only from this callback on.
        spriteProgram = TextureProgram()
    }
}
