/*
 * Runs a receiver block once as a two-step state machine: the first call invokes the block, and
 * the resumed call returns its result.
 */
package app.coroutines

import Ab.h
import D1.v_2
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

internal class ScopedSuspendBlock(
    private val receiver: Any?,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<*>,
) : h(completion as Continuation<Any?>) {

    /**
     * 0 before start, 1 after the block was invoked, 2 once the result is returned; any later call
     * throws.
     */
    private var label = 0

    override fun l(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                v_2.r(result)
                block.invoke(receiver, this)
            }

            1 -> {
                label = 2
                v_2.r(result)
                result
            }

            else -> error("This coroutine had already completed")
        }
    }
}
