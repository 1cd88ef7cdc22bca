/*
 * Supplies currentRandom from the value held in storage, fetched again on every call.
 */
package app.util.random

import java.util.Random

class DefaultRandomHolder : RandomGenerator(0) {
    val storage = RandomThreadLocal(0)
    override fun currentRandom(): Random = storage.get()
}
