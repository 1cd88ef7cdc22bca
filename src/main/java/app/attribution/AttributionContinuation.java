/*
 * Resumes a suspended AttributionService.loadAttribution call: invokeSuspend stores the delivered
 * result, marks label and re-enters loadAttribution on the same service with itself as
 * continuation.
 */
package app.attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending AttributionService.loadAttribution call
public final class AttributionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AttributionService service;

    public AttributionContinuation(AttributionService attributionService, Continuation continuation) {
        super(continuation);
        this.service = attributionService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep their
        // value.
        this.label |= Integer.MIN_VALUE;
        return this.service.loadAttribution(this);
    }
}
