package analytics

import android.os.Bundle

/**
 * Collects the parameters of one analytics event.
 */
class EventBuilder {

    val bundle = Bundle()

    /** A null value is kept under its key. */
    fun put(key: String, value: String?) {
        bundle.putString(key, value)
    }
}
