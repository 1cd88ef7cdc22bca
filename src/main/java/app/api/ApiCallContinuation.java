/*
 * Resumes a suspended ThemeRepository.fetchDynamicElements call: invokeSuspend stores the
 * delivered result, marks label and re-enters fetchDynamicElements on the same owner with itself
 * as continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending ThemeRepository.fetchDynamicElements call
public final class ApiCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ThemeRepository owner;

    public ApiCallContinuation(ThemeRepository themeRepository, Continuation continuation) {
        super(continuation);
        this.owner = themeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep their
        // value.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchDynamicElements(0, this);
    }
}
