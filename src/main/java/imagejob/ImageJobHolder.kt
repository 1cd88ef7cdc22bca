package imagejob

import kotlinx.coroutines.Job

/** Holds the image job that runs for a view; CoroutineErrorHandler (kind 12) clears it when the job fails. */
class ImageJobHolder {
    @JvmField
    var job: Job? = null
}
