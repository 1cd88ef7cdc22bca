/*
 * Resumes a suspended ReferrerFlow.b call: invokeSuspend stores the delivered result, marks label
 * and re-enters b on the same owner with a null first argument and itself.
 */
package app.attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending ReferrerFlow.b call
public final class ReferrerFlowContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReferrerFlow owner;

    public ReferrerFlowContinuationC(ReferrerFlow referrerFlow, Continuation continuation) {
        super(continuation);
        this.owner = referrerFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
