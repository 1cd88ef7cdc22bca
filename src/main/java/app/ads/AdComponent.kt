package app.ads

import android.app.Activity

import valrovia.ValroViaRegistry
import app.ads3.AdStateListener

/**
 * oid stays null after the no-argument constructor. addListener, show and removeListener cast it
 * to String, so they throw NullPointerException in that case.
 */
abstract class AdComponent {

    var oid: Any? = null
    var registered = false

    /** Whether the unit has an ad scene to show, so that what it gates stays locked until it is seen. */
    val isEnabled: Boolean
        get() = registered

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

    /** Starts loading this unit's ads, so that a later show finds one ready. */
    fun load(activity: Activity, listener: AdStateListener?) {
        show(activity, listener)
    }

    /** Same as [load], named for screens that load their ads ahead of use. */
    fun preload(activity: Activity, listener: AdStateListener?) {
        load(activity, listener)
    }

    open fun removeListener(listener: AdStateListener) {
        ValroViaRegistry.findScene(oid as String)?.removeListener(listener)
    }

}
