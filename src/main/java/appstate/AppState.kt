package appstate

import app.inspector.InspectorState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the app is in the foreground: App has StartStopObserver set [started] from the process
 * lifecycle, and [changes] hands each new value to the engagement timer.
 */
object AppState : InspectorState {
    val changes = MutableStateFlow(false)

    override var started: Boolean
        get() = changes.value
        set(value) {
            changes.value = value
        }
}
