/*
 * A two-argument suspend function that, given a MutablePreferences, writes true under the owning
 * view model's permission key. Calling invoke creates a fresh instance through create, binds the
 * preferences as its receiver, and runs the body at once with Unit as the resume value.
 */
package app.state;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveFlagLambda extends SuspendLambda implements Function2<Object, Object, Object>{
    /**
     * Null on an instance built directly by the constructor. It is set only by create, and
     * invokeSuspend reads it.
     */
    public Object receiver;
    public final NotificationPermissionViewModel owner;
    public SaveFlagLambda(NotificationPermissionViewModel notificationPermissionViewModel, Continuation continuationImpl) {
        super(2, continuationImpl);
        this.owner = notificationPermissionViewModel;
    }



    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to MutablePreferences, so passing any other type throws
        // ClassCastException before anything is written.
        return ((SaveFlagLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each call's receiver separate. This instance keeps the
        // receiver it already had.
        SaveFlagLambda saveFlagLambda = new SaveFlagLambda(this.owner, continuation);
        saveFlagLambda.receiver = obj;
        return saveFlagLambda;
    }

    // stores true under the permission key in the received preferences
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the resume value carries a failure, it is rethrown here, before the preferences are
        // touched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.receiver).set(this.owner.getPermissionKey(), Boolean.TRUE);
        // The body never suspends and finishes in one pass, returning Unit directly.
        return Unit.INSTANCE;
    }
}
