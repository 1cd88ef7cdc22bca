package app.base2

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.KeyEventDispatcher

abstract class BaseActivity : Activity(), androidx.lifecycle.t_2, KeyEventDispatcher.Component {
    lateinit var lifecycleRegistry: androidx.lifecycle.v_2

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
     * Calls Activity's own dispatch, so callers can reach it without going back through the
     * override above.
     */
    final override fun superDispatchKeyEvent(keyEvent: KeyEvent): Boolean = super.dispatchKeyEvent(keyEvent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        androidx.lifecycle.M_2.h(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs before super.onSaveInstanceState, so the registry updates before state is saved. It
        // throws if lifecycleRegistry was never assigned.
        lifecycleRegistry.c("markState")
        lifecycleRegistry.g()
        super.onSaveInstanceState(outState)
    }

    final override fun dispatchKeyShortcutEvent(keyEvent: KeyEvent): Boolean = with(window.decorView) {
        when {
            this != null && KeyEventDispatcher.dispatchBeforeHierarchy(this, keyEvent) -> true
            else -> super.dispatchKeyShortcutEvent(keyEvent)
        }
    }
}
