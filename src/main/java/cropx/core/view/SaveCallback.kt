package cropx.core.view

import cropx.ui.CropXActivity

/**
 * How saving a crop ended. A saved crop is handed straight to [activity] (SendResultTask);
 * [onComplete] hears a failure (non-null error), on the main thread.
 */
class SaveCallback(val activity: CropXActivity, private val listener: (Throwable?) -> Unit) {

    fun onComplete(error: Throwable?) {
        listener(error)
    }

    fun onFailure(error: Throwable) {
        onComplete(error)
    }
}
