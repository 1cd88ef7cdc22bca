package app.state;

import D1.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda whose first argument becomes the receiver written to in l.
 */
public final class SaveFlagLambda extends Ab.j_2 implements Function2{
    public Object receiver;
    public final NotificationPermissionViewModel owner;
    public SaveFlagLambda(NotificationPermissionViewModel notificationPermissionViewModel, yb.g_2 continuationImpl) {
        super(2, continuationImpl);
        this.owner = notificationPermissionViewModel;
    }



    @Override
    public final Object e(Object obj, Object obj2) {
        // Builds a fresh instance bound to these arguments and runs it at once with Unit.
        return ((SaveFlagLambda) f((d0.b_2) obj, (yb.g_2) obj2)).l(Unit.a);
    }

    @Override
    public final yb.g_2 f(Object obj, yb.g_2 continuation) {
        SaveFlagLambda saveFlagLambda = new SaveFlagLambda(this.owner, continuation);
        // Each call gets its own instance and receiver, so concurrent invocations never share
        // state.
        saveFlagLambda.receiver = obj;
        return saveFlagLambda;
    }

    // stores true under the permission key in the received preferences
    @Override
    public final Object l(Object obj) {
        zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
        v_2.r(obj);
        ((d0.b_2) this.receiver).c(this.owner.permissionKey, Boolean.TRUE);
        return Unit.a;
    }
}
