/*
 * Resumes a suspended ThemeRepository.fetchImages call: invokeSuspend stores the delivered result,
 * marks label and re-enters fetchImages on the same owner with a null argument and itself.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending ThemeRepository.fetchImages call
public final class ApiCallContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final ThemeRepository owner;

    public ApiCallContinuationB(ThemeRepository themeRepository, Continuation continuation) {
        super(continuation);
        this.owner = themeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep their
        // value.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchImages(null, this);
    }
}
