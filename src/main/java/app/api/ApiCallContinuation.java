package app.api;

// Continuation state for the suspending ThemeRepository.fetchDynamicElements call
public final class ApiCallContinuation extends Ab.c_2 {
    public Object result;
    public int label;
    public final ThemeRepository owner;

    public ApiCallContinuation(ThemeRepository themeRepository, yb.g_2 continuation) {
        super(continuation);
        this.owner = themeRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The 0 is a placeholder; the flagged label lets fetchDynamicElements recognise this
        // object as its own resumed state.
        return owner.fetchDynamicElements(0, this);
    }
}
