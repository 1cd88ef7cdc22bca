package app.loader

/** One-shot event: the observer takes its value once and marks it initialized. */
typealias CompletionEvent = app.util.ValueHolder
