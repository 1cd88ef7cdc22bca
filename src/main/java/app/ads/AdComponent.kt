package app.ads

import android.app.Activity
import android.view.MenuInflater
import android.view.View

import valrovia.ValroViaRegistry
import app.ads3.AdStateListener
import toolbar.ToolbarModel

/**
 * oid stays null after the no-argument constructor. addListener, show and removeListener cast it
 * to String, so they throw NullPointerException in that case.
 */
abstract class AdComponent {

    var oid: Any? = null
    var registered = false

    /**
     * registered is computed once here and does not follow later registry changes.
     */
    constructor(oid: String) {
        this.oid = oid
        // Whether the registry already holds a scene for this oid.
        registered = ValroViaRegistry.scenes.any { it.oid == oid }
    }

    constructor()

    open fun addListener(listener: AdStateListener) {
        ValroViaRegistry.findScene(oid as String)?.addListener(listener)
    }

    open fun show(activity: Activity, listener: AdStateListener?) {
        ValroViaRegistry.tryShow(activity, oid as String, listener)
    }

    open fun removeListener(listener: AdStateListener) {
        ValroViaRegistry.findScene(oid as String)?.removeListener(listener)
    }

    abstract fun release()

    abstract fun getView(): View

    abstract fun getToolbar(): ToolbarModel

    abstract fun getMenuInflater(): MenuInflater

    abstract fun getTitle(): CharSequence

    abstract fun getSubtitle(): CharSequence

    abstract fun invalidateMenu()

    abstract fun isActive(): Boolean

    abstract fun setCustomView(view: View?)

    abstract fun setIcon(resId: Int)

    abstract fun setTitle(title: CharSequence?)

    abstract fun setIconResource(resId: Int)

    abstract fun setSubtitle(subtitle: CharSequence?)

    abstract fun setHomeEnabled(enabled: Boolean)

}
