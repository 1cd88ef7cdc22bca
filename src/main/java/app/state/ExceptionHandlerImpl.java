/*
 * A coroutine context element that also acts as a CoroutineExceptionHandler. Coroutines whose
 * context holds it under the handler key route uncaught exceptions to handleException. That method
 * returns normally without rethrowing, logging or storing anything, so such exceptions go no
 * further. Several of these handlers can exist side by side, each carrying its own handlerId. None
 * of them behaves differently from the others.
 */
package app.state;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Context element stored under the key passed in; handlerId does not change what handleException does.
 */
public final class ExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Set once in the constructor and never written again. It stays readable by other code, but it
     * has no effect on handling.
     */
    public final int handlerId;

    public ExceptionHandlerImpl(CoroutineContext.Key<?> key, int id) {
        // AbstractCoroutineContextElement keeps this key, and context.get(key) finds the element
        // by it. If the key passed is not CoroutineExceptionHandler.Key, coroutine builders will
        // not pick this object up as their exception handler.
        super(key);
        this.handlerId = id;
    }


    private final void handleExceptionStep1(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep2(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep3(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep4(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep5(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep6(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep7(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep8(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep9(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep10(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep11(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep12(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep13(Throwable exception, CoroutineContext context){}

    private final void handleExceptionStep14(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep15(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep16(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep17(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep18(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep19(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep20(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep21(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep22(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep23(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep24(Throwable exception, CoroutineContext context){}
    private final void handleExceptionStep25(Throwable exception, CoroutineContext context){}



    // every handler kind ignores the exception
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Returning normally here is what counts as handling. The exception is not rethrown, so
        // the failing coroutine's error stops at this handler.
        int id = this.handlerId;
    }
}
