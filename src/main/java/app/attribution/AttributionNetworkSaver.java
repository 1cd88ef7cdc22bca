package app.attribution;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Stores the attribution network in the preferences
public final class AttributionNetworkSaver extends Ab.j_2 implements Function2 {
    public final String network;
    public Object dataCollector;

    public AttributionNetworkSaver(String network, yb.g_2 continuation) {
        super(2, continuation);
        this.network = network;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // f binds the given preferences to a fresh copy that carries the same network, and the
        // body then runs on that copy.
        AttributionNetworkSaver inst = (AttributionNetworkSaver) f((d0.b_2) obj, (yb.g_2) obj2);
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
        preferences.c(AttributionKeys.attributionNetworkKey, this.network);
        return Unit.INSTANCE;
    }

    @Override
    public final yb.g_2 f(Object obj, yb.g_2 continuation) {
        AttributionNetworkSaver inst = new AttributionNetworkSaver(this.network, continuation);
        inst.dataCollector = obj;
        return inst;
    }
}
