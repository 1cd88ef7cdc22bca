package app.inspector

/** What StartStopObserver keeps up to date: whether the lifecycle it watches is started. */
interface InspectorState {
    var started: Boolean
}
