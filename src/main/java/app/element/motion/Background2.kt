package app.element.motion

import app.drawable.DrawableElement
import app.util.Transform

/**
 * Moves the elements of a dynamic wallpaper: elements are registered with add(), update() advances
 * the motion once a frame and getTranslation() gives where an element is drawn.
 */
interface Background2 {
    fun setScreenSize(width: Int, height: Int)

    fun getTranslation(element: DrawableElement): Transform

    fun onDestroy()

    fun onPause()

    fun onResume()

    fun clear()

    fun add(element: DrawableElement)

    fun update()

    /** The mode id this strategy was made for. */
    fun getKind(): Int
}
