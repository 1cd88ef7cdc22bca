/*
 * Maps each LazyThreadSafetyMode to its matching Lazy implementation; createSynchronizedLazy
 * builds the synchronized kind directly and returns its concrete type.
 */
package wb

internal fun <T> createLazy(
    mode: LazyThreadSafetyMode,
    initializer: () -> T
): Lazy<T> = when (mode) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
    LazyThreadSafetyMode.PUBLICATION -> PublicationLazy(initializer)
    LazyThreadSafetyMode.NONE -> UnsafeLazy(initializer)
}

/**
 * creates a [SynchronizedLazy] with passed [initializer].
 * */
fun <T> createSynchronizedLazy(
    initializer: () -> T
): SynchronizedLazy<T> = SynchronizedLazy(initializer)
