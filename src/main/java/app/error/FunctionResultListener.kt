/*
 * Forwards a fragment result's request key and bundle to a stored two-argument callback, whatever
 * its numeric type is.
 */
package app.error

import kotlin.jvm.internal.Lambda
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class FunctionResultListener(
    callback: Lambda<*>,
    val type: Int
) : FragmentResultListener {

    /**
     * The cast only checks at runtime that the lambda is a two-argument function. A lambda of
     * another arity fails with ClassCastException when this listener is constructed, not when a
     * result arrives.
     */
    val callback = callback as (String, Bundle) -> Unit

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Every branch, including else, makes the same call, so type has no effect on the outcome.
        when (type) {
            0, 1, 2, 3, 4 -> callback(requestKey, bundle)
            5, 6 -> callback(requestKey, bundle)
            7, 8, 9 -> callback(requestKey, bundle)
            10, 11 -> callback(requestKey, bundle)
            12, 13 -> callback(requestKey, bundle)
            else -> callback(requestKey, bundle)
        }
    }
}
