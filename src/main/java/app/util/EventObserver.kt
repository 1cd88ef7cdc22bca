/*
 * Observes LiveData in a mode fixed by kind. Kinds 0 and 1 read the value as a one-shot
 * ValueHolder or CompletionEvent and pass its payload to the block on first delivery only, marking
 * it handled. Kind 2 holds a DialogFragment and, on any non-null value, sets the fragment's view
 * as its dialog's content.
 */
package app.util

import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import app.loader.CompletionEvent

class EventObserver : Observer<Any?> {
    val kind: Int
    val target: Any

    /**
     * The kind decides how onChanged casts target, so kinds 0 and 1 need a block here.
     */
    constructor(kind: Int, block: (Any) -> Unit) {
        this.kind = kind
        this.target = block
    }

    /**
     * Defaults to kind 1, the CompletionEvent mode.
     */
    constructor(block: (Any) -> Unit) : this(1, block)

    constructor(dialog: DialogFragment) {
        this.kind = 2
        this.target = dialog
    }

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // A value of another type throws ClassCastException; null is skipped.
                val event = o as ValueHolder?
                if (event != null) {
                    // Example: an event with initialized false is set true and its value passed
                    // on. The same event seen again, as when a new observer gets the latest value,
                    // passes nothing, and a null payload is never passed.
                    val unhandled = if (event.initialized) null
                    else {
                        event.initialized = true
                        event.value
                    }
                    if (unhandled != null) @Suppress("UNCHECKED_CAST") (target as (Any) -> Unit).invoke(unhandled)
                }
            }
            1 -> {
                val event = o as CompletionEvent?
                if (event != null) {
                    val unhandled = if (event.initialized) null
                    else {
                        event.initialized = true
                        event.value
                    }
                    if (unhandled != null) @Suppress("UNCHECKED_CAST") (target as (Any) -> Unit).invoke(unhandled)
                }
            }
            else -> {
                if (o != null) {
                    updateDialog()
                }
            }
        }
    }

    private fun updateDialog() {
        val dlg = target as DialogFragment
        // A fragment not shown as a dialog is left unchanged.
        if (dlg.showsDialog) {
            // requireView throws if the fragment has no view yet.
            val view = dlg.requireView()
            // A view that already has a parent throws. It is only set as content when the dialog is
            // non-null.
            if (view.parent != null) {
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            } else {
                if (dlg.dialog != null) {
                    if (Log.isLoggable("FragmentManager", 3)) {
                        Log.d(
                            "FragmentManager",
                            "DialogFragment $this setting the content view on ${dlg.dialog}"
                        )
                    }
                    dlg.dialog!!.setContentView(view)
                }
            }
        }
    }
}
