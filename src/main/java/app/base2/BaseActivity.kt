/*
 * Base activity that sends key and key-shortcut events through KeyEventDispatcher, so views get a
 * pre-hierarchy pass before normal dispatch. It reports lifecycle through an injected
 * ReportFragment and a LifecycleRegistry held in a lateinit field.
 */
package app.base2

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

abstract class BaseActivity : Activity(), LifecycleOwner, KeyEventDispatcher.Component {
    /**
     * Must be assigned before onSaveInstanceState runs, because reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleRegistry: LifecycleRegistry

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        val decorView: View? = window.decorView
        return when {
            // The event stops if the decor view handles it through dispatchBeforeHierarchy. A null decor view
            // or a false result sends it on to dispatchKeyEvent.
            decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) -> true
            else -> KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent)
        }
    }

    /**
     * KeyEventDispatcher calls this to reach Activity's own dispatch, so the fallback in
     * dispatchKeyEvent ends in the platform handling.
     */
    final override fun superDispatchKeyEvent(keyEvent: KeyEvent): Boolean = super.dispatchKeyEvent(keyEvent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportFragment.injectIfNeededIn(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Moves the registry to CREATED before the superclass saves state.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }

    final override fun dispatchKeyShortcutEvent(keyEvent: KeyEvent): Boolean = with(window.decorView) {
        when {
            this != null && KeyEventDispatcher.dispatchBeforeHierarchy(this, keyEvent) -> true
            else -> super.dispatchKeyShortcutEvent(keyEvent)
        }
    }
}
