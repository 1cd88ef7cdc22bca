/*
 * Holds a rotation as four floats in (x, y, z, w) order, identity (0, 0, 0, 1) by default, and can
 * build it from a rotation matrix or combine two rotations by the Hamilton product. multiply
 * writes into a caller-given output and copies input into scratch when output is the same object
 * as input. copyFrom and setFromMatrix write into values in place, while reset replaces the
 * arrays.
 */
package orientation

import kotlin.math.sqrt

class Quaternion {

    var values = floatArrayOf(0f, 0f, 0f, 1f)

    var scratch = floatArrayOf(0f, 0f, 0f, 0f)

    var previous: Quaternion? = null

    fun dot(input: Quaternion): Float {
        return values[0] * input.values[0] + values[1] * input.values[1] +
                values[2] * input.values[2] + values[3] * input.values[3]
    }

    /**
     * Computes this × input into output; for example this = (1, 0, 0, 0) and input = (0, 1, 0, 0),
     * i times j, gives (0, 0, 1, 0), which is k.
     */
    fun multiply(input: Quaternion, output: Quaternion) {
        if (input !== output) {
            output.values[3] = values[3] * input.values[3] - values[0] * input.values[0] -
                    values[1] * input.values[1] - values[2] * input.values[2]
            output.values[0] = values[1] * input.values[2] + (values[0] * input.values[3] + input.values[0] * values[3]) -
                    values[2] * input.values[1]
            output.values[1] = values[2] * input.values[0] + (values[1] * input.values[3] + input.values[1] * values[3]) -
                    values[0] * input.values[2]
            output.values[2] = values[0] * input.values[1] + (values[2] * input.values[3] + values[3] * input.values[2]) -
                    values[1] * input.values[0]
        } else {
            // input and output are the same object, so keep a copy of input before writing
            scratch[0] = input.values[0]
            scratch[1] = input.values[1]
            scratch[2] = input.values[2]
            scratch[3] = input.values[3]

            output.values[3] = values[3] * scratch[3] - values[0] * scratch[0] - values[1] * scratch[1] -
                    values[2] * scratch[2]
            output.values[0] = values[1] * scratch[2] + (values[0] * scratch[3] + scratch[0] * values[3]) -
                    values[2] * scratch[1]
            output.values[1] = values[2] * scratch[0] + (values[1] * scratch[3] + scratch[1] * values[3]) -
                    values[0] * scratch[2]
            output.values[2] = values[0] * scratch[1] + (values[2] * scratch[3] + values[3] * scratch[2]) -
                    values[1] * scratch[0]
        }
    }

    fun reset() {
        // Fresh arrays are assigned, so any reference earlier taken to values or scratch keeps its
        // old contents.
        scratch = floatArrayOf(0f, 0f, 0f, 0f)
        previous = null
        values = floatArrayOf(0f, 0f, 0f, 1f)
    }

    fun copyFrom(quaternion: Quaternion) {
        values[0] = quaternion.values[0]
        values[1] = quaternion.values[1]
        values[2] = quaternion.values[2]
        values[3] = quaternion.values[3]
    }

    // Accepts a 3x3 or 4x4 rotation matrix.
    fun setFromMatrix(matrix: FloatArray) {
        // indices[r*3+c] picks element (c, r) of a row-major matrix, so the matrix is read
        // transposed, or equivalently as column-major; any size other than 16 is read as 3x3.
        val indices = if (matrix.size == 16) ROTATION_INDICES_4 else ROTATION_INDICES_3

        val m0 = matrix[indices[0]]
        val m5 = matrix[indices[4]]
        val m10 = matrix[indices[8]]

        // A positive trace is used directly, and otherwise the largest diagonal element picks the
        // branch, keeping s away from zero; for the identity, sum = 3, s = sqrt(4)*2 = 4, w = 1
        // and x = y = z = 0.
        val sum = m0 + m5 + m10
        if (sum > 0f) {
            val s = sqrt(sum + 1.0).toFloat() * 2.0f
            values[3] = 0.25f * s
            values[0] = (matrix[indices[7]] - matrix[indices[5]]) / s
            values[1] = (matrix[indices[2]] - matrix[indices[6]]) / s
            values[2] = (matrix[indices[3]] - matrix[indices[1]]) / s
        } else if (m0 > m5 && m0 > m10) {
            val s = sqrt(m0 + 1.0 - m5 - m10).toFloat() * 2.0f
            values[3] = (matrix[indices[7]] - matrix[indices[5]]) / s
            values[0] = 0.25f * s
            values[1] = (matrix[indices[1]] + matrix[indices[3]]) / s
            values[2] = (matrix[indices[2]] + matrix[indices[6]]) / s
        } else if (m5 > m10) {
            val s = sqrt(m5 + 1.0 - m0 - m10).toFloat() * 2.0f
            values[3] = (matrix[indices[2]] - matrix[indices[6]]) / s
            values[0] = (matrix[indices[1]] + matrix[indices[3]]) / s
            values[1] = 0.25f * s
            values[2] = (matrix[indices[5]] + matrix[indices[7]]) / s
        } else {
            val s = sqrt(m10 + 1.0 - m0 - m5).toFloat() * 2.0f
            values[3] = (matrix[indices[3]] - matrix[indices[1]]) / s
            values[0] = (matrix[indices[2]] + matrix[indices[6]]) / s
            values[1] = (matrix[indices[5]] + matrix[indices[7]]) / s
            values[2] = s * 0.25f
        }
    }

    companion object {
        val ROTATION_INDICES_3 = intArrayOf(0, 3, 6, 1, 4, 7, 2, 5, 8)

        val ROTATION_INDICES_4 = intArrayOf(0, 4, 8, 1, 5, 9, 2, 6, 10)
    }
}
