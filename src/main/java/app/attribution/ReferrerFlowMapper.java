package app.attribution;

import kotlin.Unit;

// Collects the upstream flow through a ReferrerFlow collector chosen by mode
public final class ReferrerFlowMapper implements Ub.e {

    public final int mode;

    public final Ub.e upstream;

    public ReferrerFlowMapper(Ub.e upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object j(Ub.f_2 collector, yb.g_2 continuation) {
        // Mode 0 wraps the collector as ReferrerFlow variant 3, and every other mode uses variant
        // 5.
        switch (mode) {
            case 0:
                ReferrerFlow collector0 = new ReferrerFlow(collector, 3);
                Object result0 = this.upstream.j(collector0, continuation);
                // Any upstream result other than the suspended marker is reported as Unit; the
                // marker is passed back so the caller suspends.
                return result0 != zb.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result0;
            default:
                ReferrerFlow collector1 = new ReferrerFlow(collector, 5);
                Object result1 = this.upstream.j(collector1, continuation);
                return result1 != zb.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result1;
        }
    }

}
