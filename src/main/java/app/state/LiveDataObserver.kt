package app.state

import androidx.lifecycle.Observer

/**
 * Hands every value of a LiveData to callback. kind only tells the call sites apart.
 */
class LiveDataObserver<T>(
    val kind: Int,
    val callback: (T) -> Unit
) : Observer<T> {

    constructor(callback: (T) -> Unit) : this(0, callback)

    override fun onChanged(value: T) {
        callback(value)
    }
}
