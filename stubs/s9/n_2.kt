// Stand-in for the Play services tasks Task implementation (k isComplete, g exception, d isCanceled, h result, b addOnCompleteListener on an executor).
package s9

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

class n_2 private constructor(value: Any?, exception: Exception?) : Task<Any?>(value, exception) {
    @JvmField
    val d: Boolean = false

    fun k(): Boolean = isComplete

    fun g(): Exception? = exception

    fun h(): Any? = result

    fun b(executor: Executor, listener: OnCompleteListener<Any?>): n_2 {
        executor.execute { listener.onComplete(this) }
        return this
    }
}
