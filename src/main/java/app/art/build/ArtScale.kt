package app.art.build

import android.content.res.Resources

/**
 * Element sizes are given in dp; the factor turns them into pixels of the screen.
 */
internal object ArtScale {
    val factor: Float
        get() = Resources.getSystem().displayMetrics.density
}
