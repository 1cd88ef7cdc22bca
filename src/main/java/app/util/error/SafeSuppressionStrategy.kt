/*
 * Records a suppressed exception through SuppressionBridge below SDK 19 and through
 * Throwable.addSuppressed otherwise. A null sdkInt also takes the Throwable path.
 */
package app.util.error

import suppression.SuppressionBridge

open class SafeSuppressionStrategy : SuppressionBridge {

    constructor() : super(0)

    constructor(ignored: Int) : super(0)

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdk: Int? = AndroidVersion.sdkInt
        return when {
            sdk != null && sdk < 19 -> super.addSuppressed(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }
}
