/*
 * Compiles and links a vertex and fragment shader pair once per instance, then caches the
 * locations of the matrix, sampler, position and texture-coordinate variables for draw calls. The
 * vertex shader multiplies each position by u_Matrix and passes the texture coordinate on; the
 * fragment shader samples u_TextureUnit at it. compile and link pass 0 along as failure, so one
 * bad stage leaves the whole program at 0.
 */
package app.wallpaper.render

import android.opengl.GLES20

/**
 * GL program that draws a textured quad: a matrix uniform, a texture unit uniform, and position
 * and texture-coordinate attributes. Must be created on the GL thread; programId stays 0 when a
 * shader fails to compile or the program fails to link.
 */
class TextureProgram {
    /**
     * Both shaders compile before link runs; if the fragment shader fails, link gets the vertex id
     * and 0, and returns 0 without creating a program.
     */
    val programId: Int = link(compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER), compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
    /**
     * These lookups come after programId because Kotlin runs property initialisers in declaration
     * order.
     */
    val uMatrixLocation: Int = GLES20.glGetUniformLocation(programId, "u_Matrix")
    val uTextureUnitLocation: Int = GLES20.glGetUniformLocation(programId, "u_TextureUnit")
    val aPositionLocation: Int = GLES20.glGetAttribLocation(programId, "a_Position")
    val aTextureCoordinatesLocation: Int = GLES20.glGetAttribLocation(programId, "a_TextureCoordinates")

    companion object {
        private const val VERTEX_SHADER = """
            uniform mat4 u_Matrix;
            attribute vec4 a_Position;
            attribute vec2 a_TextureCoordinates;
            varying vec2 v_TextureCoordinates;
            void main() {
                v_TextureCoordinates = a_TextureCoordinates;
                gl_Position = u_Matrix * a_Position;
            }
        """

        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D u_TextureUnit;
            varying vec2 v_TextureCoordinates;
            void main() {
                gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);
            }
        """

        private fun compile(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            // 0 means GL made no shader object, so there is nothing to delete.
            if (shader == 0) return 0
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            // A failed shader is deleted here so only usable ids reach link.
            if (status[0] == 0) {
                GLES20.glDeleteShader(shader)
                return 0
            }
            return shader
        }

        private fun link(vertexShader: Int, fragmentShader: Int): Int {
            if (vertexShader == 0 || fragmentShader == 0) return 0
            val program = GLES20.glCreateProgram()
            if (program == 0) return 0
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] == 0) {
                GLES20.glDeleteProgram(program)
                return 0
            }
            return program
        }
    }
}
