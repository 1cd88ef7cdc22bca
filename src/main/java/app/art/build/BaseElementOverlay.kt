package app.art.build

/** An element overlay whose failed loads go to [anchorView], its error callback (CoroutineErrorHandler kind 7). */
abstract class BaseElementOverlay {
    @JvmField
    var anchorView: ((Throwable) -> Unit)? = null
}
