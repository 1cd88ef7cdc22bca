/*
 * Holds the suspended state of a coroutine call to the owner's loadLayer. When resumed,
 * invokeSuspend stores the incoming value, sets the sign bit of resultFlags, and calls loadLayer
 * again with this frame.
 */
package app.mask;

import android.os.Parcelable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageLoadContinuation extends ContinuationImpl {
    public int resultFlags;
    public Object savedValue;
    public Parcelable parcelState;
    public Object data;

    public final ParallaxImageLoader owner;

    public ImageLoadContinuation(ParallaxImageLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.data = data;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.loadLayer(null, this);
    }
}
