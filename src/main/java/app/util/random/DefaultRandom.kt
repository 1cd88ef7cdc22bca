/*
 * Singleton random source whose int, long and bit calls forward to RandomProvider.Default, so
 * callers share that provider's state; nextBoolean and nextFloat read that provider's
 * currentRandom directly.
 */
package app.util.random

import java.io.Serializable

object DefaultRandom : RandomProvider(), Serializable {
    /**
     * Java serialization writes SerializedDefaultRandom.instance in place of this object.
     */
    private fun writeReplace(): Any = SerializedDefaultRandom.instance
    override fun nextBits(bitCount: Int): Int = RandomProvider.Default.nextBits(bitCount)
    override fun nextInt(): Int       = RandomProvider.Default.nextInt()
    override fun nextInt(until: Int)  = RandomProvider.Default.nextInt(until)
    override fun nextInt(from: Int, until: Int) = RandomProvider.Default.nextInt(from, until)
    override fun nextLong(): Long = RandomProvider.Default.nextLong()
    fun nextBoolean(): Boolean = RandomProvider.Default.currentRandom().nextBoolean()
    fun nextFloat(): Float = RandomProvider.Default.currentRandom().nextFloat()
    override fun nextLong(from: Long, until: Long): Long = throw NullPointerException()
}
