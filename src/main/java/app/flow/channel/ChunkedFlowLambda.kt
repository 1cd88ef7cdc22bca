/*
 * Runs owner as a suspend function chosen by kind and emits its result. Kind 0 passes a list and
 * two numbers, and any other kind passes two untyped arguments.
 */
package app.flow.channel

import kotlinx.coroutines.flow.FlowCollector

public class ChunkedFlowLambda(
    val kind: Int,
    val owner: Any
) {
    @Suppress("UNCHECKED_CAST")
    public suspend fun invoke(collector: FlowCollector<Any?>, args: Array<Any?>) {
        when (kind) {
            0 -> {
                val list = args[0] as List<*>
                // toInt narrows the numbers, so Long values outside Int range wrap.
                val first = (args[1] as Number).toInt()
                val second = (args[2] as Number).toInt()
                val fn = owner as suspend (List<*>, Int, Int) -> Any?
                val result = fn(list, first, second)
                collector.emit(result)
            }
            else -> {
                val obj1 = args[0]
                val obj2 = args[1]
                val fn = owner as suspend (Any?, Any?) -> Any?
                val result = fn(obj1, obj2)
                collector.emit(result)
            }
        }
    }
}
