/*
 * Joins two strings, putting "--" before each non-empty one and dropping empty ones. It works as a
 * three-argument suspend lambda whose invoke copies both strings into a fresh instance and runs
 * the body at once.
 */
package app.attribution;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

// Joins the two referrer parameters, each prefixed with "--"
public final class ReferrerParamJoiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String first;
    public String second;

    /**
     * The arity passed here is 3: the two strings plus the continuation.
     */
    public ReferrerParamJoiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String referrer1 = (String) obj;
        String referrer2 = (String) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance for each call keeps first and second from being shared between calls made
        // on the same object.
        ReferrerParamJoiner joiner = new ReferrerParamJoiner(3, continuation);
        joiner.first = referrer1;
        joiner.second = referrer2;
        return joiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String referrer1 = this.first;
        String referrer2 = this.second;

        StringBuilder combinedReferrerBuilder = new StringBuilder();
        String prefix = "--";
        
        // Example: "a" and "" give "--a", "a" and "b" give "--a--b", and two empty strings give
        // "". A null argument makes length() throw NullPointerException.
        if (referrer1.length() > 0) {
            combinedReferrerBuilder.append(prefix.concat(referrer1));
        }
        if (referrer2.length() > 0) {
            combinedReferrerBuilder.append(prefix.concat(referrer2));
        }
        return combinedReferrerBuilder.toString();
    }
}
