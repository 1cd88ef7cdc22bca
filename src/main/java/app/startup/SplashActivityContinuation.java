/*
 * Resumes the SplashActivity splash-ad wait: each resume stores the incoming result and calls
 * SplashActivity.awaitSplashAd again with this same object, so the activity and the state fields
 * carry over between suspensions.
 */
package app.startup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrovio.wallpaper.ui.splash.SplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine continuation for {@link SplashActivity} suspending splash flow helpers.
 */
public final class SplashActivityContinuation extends ContinuationImpl {
    @NonNull
    public final SplashActivity activity;
    @Nullable
    public SplashActivity cachedActivity;
    @Nullable
    public Object result;
    public int labelState;

    public SplashActivityContinuation(@NonNull final SplashActivity activity,
                                      @Nullable final Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    @Nullable
    public Object invokeSuspend(@NonNull final Object result) {
        this.result = result;
        // ORing in the sign bit flags the next entry as a resume and keeps the lower label bits
        // intact.
        this.labelState |= Integer.MIN_VALUE;
        return SplashActivity.awaitSplashAd(activity, this);
    }
}
