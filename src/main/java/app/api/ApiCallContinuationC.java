package app.api;

// Continuation state for the suspending ThemeRepository.fetchWallpaper call
public final class ApiCallContinuationC extends Ab.c_2 {
    public Object result;
    public int label;
    public final ThemeRepository owner;

    public ApiCallContinuationC(ThemeRepository themeRepository, yb.g_2 continuation) {
        super(continuation);
        this.owner = themeRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null is a placeholder; the flagged label lets fetchWallpaper recognise this object
        // as its own resumed state.
        return owner.fetchWallpaper(null, this);
    }
}
