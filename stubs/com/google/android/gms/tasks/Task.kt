// Stand-in for Play services tasks Task: here only tasks that are already complete, with a result or an exception.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

open class Task<TResult> protected constructor(
    private val value: TResult?,
    val exception: Exception?
) {
    val isComplete: Boolean get() = true
    val isCanceled: Boolean get() = false
    val isSuccessful: Boolean get() = exception == null

    val result: TResult?
        get() {
            if (exception != null) throw RuntimeException(exception)
            return value
        }

    /** The listener runs on the main thread, after this call returns. */
    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    companion object {
        @JvmStatic
        fun <TResult> forResult(value: TResult?): Task<TResult> = Task(value, null)
    }
}
