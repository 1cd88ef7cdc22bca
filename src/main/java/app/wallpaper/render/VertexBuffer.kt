package app.wallpaper.render

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Vertex data in native memory, handed to GL attribute by attribute.
 */
class VertexArray(vertexData: FloatArray) {
    private val floatBuffer: FloatBuffer = ByteBuffer
        .allocateDirect(vertexData.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(vertexData)

    /**
     * Points a two-component attribute at the data starting dataOffset floats in, with stride
     * bytes from one vertex to the next.
     */
    fun setVertexAttribPointer(dataOffset: Int, attributeLocation: Int, stride: Int) {
        floatBuffer.position(dataOffset)
        GLES20.glVertexAttribPointer(attributeLocation, 2, GLES20.GL_FLOAT, false, stride, floatBuffer)
        GLES20.glEnableVertexAttribArray(attributeLocation)
        floatBuffer.position(0)
    }
}

/**
 * A quad spanning -1..1 on both axes as a triangle fan of six vertices (centre, four corners, the
 * first corner again). Each vertex is x, y, then the texture's s, t; t runs downward as in a
 * bitmap.
 */
class VertexBuffer {
    val vertexArray = VertexArray(
        floatArrayOf(
            0f, 0f, 0.5f, 0.5f,
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            1f, 1f, 1f, 0f,
            -1f, 1f, 0f, 0f,
            -1f, -1f, 0f, 1f,
        )
    )
}
