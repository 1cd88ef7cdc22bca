package app.util;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.CoroutineContext;

public final class AppCoroutineScope implements CoroutineScope {
    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO();
    /**
     * Single shared scope; getCoroutineContext() always returns the same dispatcher as its context.
     */
    public static final AppCoroutineScope instance = new AppCoroutineScope();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return dispatcher;
    }
}
