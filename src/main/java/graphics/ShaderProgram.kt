package graphics

import android.opengl.GLES20

/**
 * The meaning of handle depends on kind: a linked GL program, a set of flag bits, or a
 * four-character code that toString renders.
 */
abstract class ShaderProgram(kind: Int) {

    abstract fun getStride(): Int

    abstract fun getOffset(): Int

    abstract fun getDataType(): Int

    abstract fun getComponentCount(): Int

    var handle: Int = 0

    val kind: Int

    /**
     * Wraps an existing handle without compiling anything.
     */
    constructor(handle: Int, kind: Int) : this(kind) {
        this.handle = handle
    }

    init {
        this.kind = kind
    }

    // compiles and links both shaders; handle stays 0 if any step fails
    constructor(vertexShader: String, fragmentShader: String) : this(4) {
        // 1. compile shaders
        // vertex shader
        var vertex: Int = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER)
        // glCreateShader returns 0 on failure, so the source and compile steps are skipped and
        // vertex stays 0.
        if (vertex != 0) {
            // pass in the shader source
            GLES20.glShaderSource(vertex, vertexShader)
            // compile the shader
            GLES20.glCompileShader(vertex)
            // get the compilation status
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(vertex, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
            // a failed compilation leaves no usable shader
            if (compileStatus[0] == 0) {
                GLES20.glDeleteShader(vertex)
                vertex = 0
            }
        }
        // fragment shader
        var fragment: Int = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER)
        if (fragment != 0) {
            // pass in the shader source
            GLES20.glShaderSource(fragment, fragmentShader)
            // compile the shader
            GLES20.glCompileShader(fragment)
            // get the compilation status
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(fragment, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
            // a failed compilation leaves no usable shader
            if (compileStatus[0] == 0) {
                GLES20.glDeleteShader(fragment)
                fragment = 0
            }
        }

        // 2. create shader program
        // program
        var programme: Int = 0
        // A program is only created when both shaders compiled, so one failure leaves programme at
        // 0.
        if (vertex != 0 && fragment != 0)
            programme = GLES20.glCreateProgram()
        if (programme != 0) {
            // attach the shaders
            GLES20.glAttachShader(programme, vertex)
            GLES20.glAttachShader(programme, fragment)
            // link the program
            GLES20.glLinkProgram(programme)
            // check linkage status
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(programme, GLES20.GL_LINK_STATUS, linkStatus, 0)
            // After a successful link the shaders can be flagged for deletion. GL keeps them alive
            // while they stay attached to the program.
            if (linkStatus[0] > 0) {
                // clear the individual shaders
                GLES20.glDeleteShader(vertex)
                GLES20.glDeleteShader(fragment)
            } else {
                GLES20.glDeleteProgram(programme)
                GLES20.glDeleteShader(vertex)
                GLES20.glDeleteShader(fragment)
                programme = 0
            }
        } else {
            // release whichever shader compiled; deleting 0 is ignored
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
        }

        // Ends as 0 if any shader, creation or link step failed.
        handle = programme
    }

    fun addFlags(flags: Int) {
        handle = handle or flags
    }

    fun hasFlags(flags: Int): Boolean {
        // Infix and binds tighter than ==, so this is true only when every bit of flags is set. A
        // flags value of 0 is always true.
        return handle and flags == flags
    }

    fun containsFlags(flags: Int): Boolean {
        // Same test as hasFlags.
        return handle and flags == flags
    }

    override fun toString(): String {
        return when (kind) {
            // Kinds 1 and 2 print handle as four characters. Every other kind uses the default
            // form.
            1 -> toFourCcString(handle)
            2 -> toFourCcName(handle)
            else -> super.toString()
        }
    }

    companion object {
        /**
         * One char per byte, most significant first, e.g. 0x41424344 gives "ABCD".
         */
        fun toFourCcString(code: Int): String {
            return (highByte(code).toChar().toString() +
                    (code ushr 16 and 0xFF).toChar() +
                    (code ushr 8 and 0xFF).toChar() +
                    (code and 0xFF).toChar())
        }

        fun leadByte(code: Int): Int = code ushr 24 and 0xFF

        /**
         * Same result as leadByte: the top 8 bits, 0..255.
         */
        fun highByte(code: Int): Int = code ushr 24 and 0xFF

        fun toFourCcName(code: Int): String {
            return highByte(code).toChar().toString() +
                    (code ushr 16 and 0xFF).toChar() +
                    (code ushr 8 and 0xFF).toChar() +
                    (code and 0xFF).toChar()
        }
    }
}
