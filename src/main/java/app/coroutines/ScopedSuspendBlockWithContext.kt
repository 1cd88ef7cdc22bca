/*
 * Runs a receiver block in the same two steps as ScopedSuspendBlock, but on c_2 with an explicit
 * context; it is used when the completion's context is not empty.
 */
package app.coroutines

import Ab.c_2
import D1.v_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

internal class ScopedSuspendBlockWithContext(
    completion: Continuation<*>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?,
) : c_2(context, completion as Continuation<Any?>) {
    private var label: Int = 0

    override fun l(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                v_2.r(result)
                // When the block suspends, this value goes back to the caller, and the later
                // resume arrives with label 1 and returns the resumed value.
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
