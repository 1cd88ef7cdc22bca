package app.unlock

/**
 * Status view of a detail screen's download, held as a WeakReference by the screen.
 */
interface DetailStatusListener {
    /** Unlocked, not downloaded yet. */
    fun showFailedState()

    fun showProgressState(progress: Int)

    /** Downloaded. */
    fun showFreeState()
}
