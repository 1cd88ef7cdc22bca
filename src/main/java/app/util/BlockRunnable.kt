/*
 * Runs block when run; every kind value takes the same path.
 */
package app.util

class BlockRunnable(val block: () -> Unit, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> block()
            1 -> block()
            2 -> block()
            else -> block()
        }
    }
}
