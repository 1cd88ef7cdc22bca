package app.error

import app.lambda.LambdaBase
import android.os.Bundle
import androidx.fragment.app.S_2

class FunctionResultListener(
    callback: LambdaBase,
    val type: Int
) : S_2 {

    /**
     * Only the function arity is checked here. Wrong parameter types fail only when the callback
     * runs.
     */
    val callback = callback as (String, Bundle) -> Unit

    override fun i(bundle: Bundle, requestKey: String) {
        when (type) {
            // Every type forwards the same way, with the request key first and then the bundle.
            0, 1, 2, 3, 4 -> callback(requestKey, bundle)
            5, 6 -> callback(requestKey, bundle)
            7, 8, 9 -> callback(requestKey, bundle)
            10, 11 -> callback(requestKey, bundle)
            12, 13 -> callback(requestKey, bundle)
            else -> callback(requestKey, bundle)
        }
    }
}
