package app.attribution;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the install referrer in the preferences
public final class InstallReferrerSaver extends Ab.j_2 implements Function2 {
    public final String referrer;
    public Object dataCollector;

    public InstallReferrerSaver(String str, yb.g_2 continuation) {
        super(2, continuation);
        this.referrer = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // f binds the given preferences to a fresh copy that carries the same referrer, and the
        // body then runs on that copy.
        InstallReferrerSaver inst = (InstallReferrerSaver) f((d0.b_2) obj, (yb.g_2) obj2);
        Unit unit = Unit.INSTANCE;
        return inst.l(unit);
    }

    @Override
    public final Object l(Object obj) {
        zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
        D1.v_2.r(obj);
        d0.b_2 preferences = (d0.b_2) this.dataCollector;
        // dataCollector is set only by f, so l must run on an instance created by f, or this cast
        // sees null.
        preferences.c(AttributionKeys.installReferrerKey, this.referrer);
        return Unit.INSTANCE;
    }

    @Override
    public final yb.g_2 f(Object obj, yb.g_2 continuation) {
        InstallReferrerSaver inst = new InstallReferrerSaver(this.referrer, continuation);
        inst.dataCollector = obj;
        return inst;
    }
}
