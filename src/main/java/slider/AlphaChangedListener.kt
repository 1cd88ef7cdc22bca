package slider

/** Told the alpha (0..255) an alpha slider is dragged to, and the one it is let go at. */
interface AlphaChangedListener {
    fun onAlphaChanged(alpha: Int)

    fun onAlphaCommitted(alpha: Int)
}
