/*
 * Holds the suspended state of a coroutine call to the owner's loadMask. When resumed,
 * invokeSuspend keeps the incoming value, sets the sign bit of flags, and re-enters loadMask with
 * this frame.
 */
package app.mask;

import com.syrovio.parallax.image.model.Mask;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MaskContinuation extends ContinuationImpl {
    public Mask mask;
    public Object value;
    public int flags;

    public final ParallaxImageLoader owner;

    public MaskContinuation(ParallaxImageLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return owner.loadMask(null, this);
    }
}
