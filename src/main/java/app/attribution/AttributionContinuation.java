package app.attribution;

// Continuation state for the suspending AttributionService.loadAttribution call
public final class AttributionContinuation extends Ab.c_2 {
    public Object result;
    public int label;
    public final AttributionService service;

    public AttributionContinuation(AttributionService attributionService, yb.g_2 continuation) {
        super(continuation);
        this.service = attributionService;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumed continuation, and
        // loadAttribution resumes with the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.service.loadAttribution(this);
    }
}
