package app.attribution;

// Continuation state for the suspending ReferrerFlow.b call
public final class ReferrerFetchContinuation extends Ab.c_2 {
    public Object result;
    public int label;
    public final ReferrerFlow owner;

    public ReferrerFetchContinuation(ReferrerFlow referrerFlow, yb.g_2 continuation) {
        super(continuation);
        this.owner = referrerFlow;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The sign bit of label flags this object as resumed state, and the null argument stands
        // in for the saved input.
        this.label |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
