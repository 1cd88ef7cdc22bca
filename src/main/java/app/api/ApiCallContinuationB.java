package app.api;

// Continuation state for the suspending ThemeRepository.fetchImages call
public final class ApiCallContinuationB extends Ab.c_2 {
    public Object result;
    public int label;
    public final ThemeRepository owner;

    public ApiCallContinuationB(ThemeRepository themeRepository, yb.g_2 continuation) {
        super(continuation);
        this.owner = themeRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null is a placeholder; the flagged label lets fetchImages recognise this object as
        // its own resumed state.
        return owner.fetchImages(null, this);
    }
}
