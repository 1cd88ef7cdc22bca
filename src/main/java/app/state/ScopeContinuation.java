package app.state;

public final class ScopeContinuation extends  Ab.c_2 {
    public Object result;
    public int label;
    public a0.h scope;
    public NotificationPermissionViewModel flowHolder;
    public final NotificationPermissionViewModel owner;
    public ScopeContinuation(NotificationPermissionViewModel notificationPermissionViewModel, yb.g_2 continuationImpl) {
        super(continuationImpl);
        this.owner = notificationPermissionViewModel;
    }

    @Override // Ab.c_2
    public final Object l(Object obj) {
        // Kept so the resumed call can read the value delivered by the suspended step.
        this.result = obj;
        // The sign bit marks a resumed call, so requestNotificationPermission continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return NotificationPermissionViewModel.requestNotificationPermission(this.owner, this);
    }
}
