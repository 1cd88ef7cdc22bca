/*
 * The continuation handed to NotificationPermissionViewModel.requestNotificationPermission. It
 * keeps that call's intermediate state while the call is suspended. On resume it records the
 * result, flags label, and calls requestNotificationPermission again with itself. The suspended
 * call then picks up its saved state from this object.
 */
package app.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends  ContinuationImpl {
    public Object result;
    public int label;
    public Object scope;
    public NotificationPermissionViewModel flowHolder;
    public final NotificationPermissionViewModel owner;
    public ScopeContinuation(NotificationPermissionViewModel notificationPermissionViewModel, Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = notificationPermissionViewModel;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the low bits of label intact. For example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestNotificationPermission(this);
    }
}
