/*
 * Mirrors a lifecycle's start and stop into InspectorState.started: true after ON_START, false
 * after ON_STOP, and unchanged for every other event.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.inspector.InspectorState

class StartStopObserver(
    val owner: InspectorState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> owner.started = true
            Lifecycle.Event.ON_STOP -> owner.started = false
            else -> Unit
        }
    }
}
