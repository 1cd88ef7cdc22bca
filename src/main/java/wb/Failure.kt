/*
 * A serializable wrapper for a thrown exception; two wrappers are equal when their exceptions are
 * equal.
 */
package wb

import java.io.Serializable

internal class Failure(val exception: Throwable) : Serializable {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
