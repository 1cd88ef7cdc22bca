package app.loader

import kotlinx.coroutines.CoroutineExceptionHandler

object LoaderDefaults {
    /** A background step that fails is dropped; what it would have saved is tried again on a later start. */
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
}
