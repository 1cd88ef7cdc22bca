package app.util;

import Rb.E_2;
import Rb.O_2;

import kotlin.coroutines.CoroutineContext;

public final class AppCoroutineScope implements E_2 {
    public static final Yb.c_2 dispatcher = O_2.b;
    /**
     * Single shared scope; o() always returns the same dispatcher as its context.
     */
    public static final AppCoroutineScope instance = new AppCoroutineScope();

    @Override
    public final CoroutineContext o() {
        return dispatcher;
    }
}
