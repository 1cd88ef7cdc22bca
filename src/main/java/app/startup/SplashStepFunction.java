/*
 * Acts as a one-argument function whose kind picks the behaviour: kind 0 forwards to
 * SplashActivity.awaitSplashAd with the bound activity as receiver, and any other kind steps the
 * shared static OverlayManager.generation counter and clears the overlays once that counter
 * reaches 10.
 */
package app.startup;

import com.syrovio.wallpaper.ui.splash.SplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReference;
import app.overlay.OverlayManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin function reference implementing {@link Function1} for SplashActivity / OverlayManager.
 */
public final class SplashStepFunction extends FunctionReference implements Function1 {
    public final int kind;

    public SplashStepFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return SplashActivity.awaitSplashAd((SplashActivity) receiver, (Continuation) value);
            default:
                // Any kind but 0 expects a Number; codes other than 1 and 2 leave the counter
                // alone but still reach the check below.
                int n = ((Number)value).intValue();
                ((OverlayManager) receiver).getClass();
                switch (n) {
                    case 1:
                        OverlayManager.generation++;
                        break;
                    case 2:
                        OverlayManager.generation = 0;
                        break;
                }
                // Starting from 0, ten calls with 1 bring generation to 10 and clear the overlays;
                // every later call clears them again until a 2 resets the counter.
                if (OverlayManager.generation >= 10) {
                    OverlayManager.overlays.update(CollectionsKt.emptyList());
                }
                return Unit.INSTANCE;
        }
    }
}
