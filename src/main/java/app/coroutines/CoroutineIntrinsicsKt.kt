/*
 * Starts a suspend block with a receiver without dispatching it, and routes continuations through
 * the context's interceptor. createCoroutineUnintercepted hands an a_2 function its own call; any
 * other function is wrapped in one of two block classes chosen by the completion's context.
 */
package app.coroutines

import Ab.a_2
import Ab.c_2
import Rb.B_2
import Wb.h
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2

fun <T> createCoroutineUnintercepted(
    receiver: Any?,
    function: Function2<Any?, Continuation<Any?>, Any?>,
    completion: Continuation<T>
): Continuation<*> {
    return if (function is a_2) {
        function.f(receiver, completion)
    } else {
        val context = completion.context
        // An identity check against EmptyCoroutineContext picks the wrapper that takes no context;
        // any other context goes to the wrapper that stores it.
        if (context === EmptyCoroutineContext) {
            ScopedSuspendBlock(receiver, function, completion)
        } else {
            ScopedSuspendBlockWithContext(completion, context, function, receiver)
        }
    }
}

// Intercepts once through the context's dispatcher and caches the result on the continuation.
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // A continuation that is not a c_2 is returned unchanged and nothing is cached.
    val continuation = this as? c_2 ?: return this
    val cached = continuation.i
    if (cached != null) {
        @Suppress("UNCHECKED_CAST")
        return cached as Continuation<T>
    }
    val interceptor = continuation.context[ContinuationInterceptor]
    val intercepted = if (interceptor != null) {
        h(interceptor as B_2, continuation)
    } else {
        continuation
    }
    // Stored even when there is no interceptor, so later calls skip the context lookup.
    continuation.i = intercepted
    @Suppress("UNCHECKED_CAST")
    return intercepted as Continuation<T>
}
