/*
 * Wraps another zero-argument function. For kind 17 it returns that function's result as a File,
 * after requiring the preferences_pb extension. Every other kind returns the result as a
 * ViewModelStoreOwner.
 */
package app.state

import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(owner: Lambda<*>, val kind: Int) : Lambda<Any>(0), Function0<Any> {
    val owner: Function0<*> = owner as Function0<*>

    override fun invoke(): Any {
        return when (kind) {
            17 -> {
                val it = owner.invoke() as File
                // A name such as settings.json fails this check, which throws
                // IllegalStateException with the message below.
                check(it.extension == "preferences_pb") {
                    "File extension for file: $it does not match required extension for Preferences file: preferences_pb"
                }
                it
            }

            else -> owner.invoke() as ViewModelStoreOwner
        }
    }
}
