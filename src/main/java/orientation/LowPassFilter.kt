/*
 * Smooths three-axis readings by exponential blending, with a weight that follows the measured
 * sample rate, and returns a fresh copy of the smoothed values on each call.
 */
package orientation

class LowPassFilter {
    var startTime: Float = 0f
    var count: Int = 0
    var alpha: Float = 0.9f
    var currentTime: Float = System.nanoTime().toFloat()
    private val lastInput = FloatArray(3)
    private val output = FloatArray(3)

    fun filter(input: FloatArray): FloatArray {
        if (this.startTime == 0f) {
            this.startTime = System.nanoTime().toFloat()
        }
        this.currentTime = System.nanoTime().toFloat()
        val n = input.size
        System.arraycopy(input, 0, lastInput, 0, n)
        // Average time between samples, in seconds
        val interval = 1.0f / (this.count / ((this.currentTime - this.startTime) * 1.0E-9f))
        this.count++
        val samples = this.count
        // With 100 samples over 1 s the interval is 0.01 and alpha is about 0.947. On a call where
        // count was 0 the interval is infinite and alpha is 0.
        this.alpha = 0.18f / (interval + 0.18f)

        // For the first five calls after count starts from 0 the output is left as it was, which
        // is all zeros on a new filter.
        if (samples > 5) {
            for (i in 0..2) {
                output[i] = output[i] * alpha + (1.0f - alpha) * lastInput[i]
            }
        }
        val outputArr = FloatArray(3)
        System.arraycopy(output, 0, outputArr, 0, output.size)
        return outputArr
    }
}
