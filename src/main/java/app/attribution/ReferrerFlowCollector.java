/*
 * Wraps an upstream flow so that collecting it collects the upstream into a new ReferrerFlow built
 * around the downstream collector, with 0 for mode 0 and 6 for any other mode.
 */
package app.attribution;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

// Collects the upstream flow through a ReferrerFlow collector chosen by mode
public final class ReferrerFlowCollector implements Flow {

    public final int mode;

    public final Flow upstream;

    public ReferrerFlowCollector(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0:
                ReferrerFlow collector0 = new ReferrerFlow(collector, 0);
                Object result0 = this.upstream.collect(collector0, continuation);
                // If upstream collection suspended, the suspension marker is passed up so the
                // caller suspends too; otherwise collection has finished and Unit is returned.
                return result0 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result0;
            // Every mode other than 0 ends up here; for example, 1 and -1 both build the
            // ReferrerFlow with 6.
            default:
                ReferrerFlow collector1 = new ReferrerFlow(collector, 6);
                Object result1 = this.upstream.collect(collector1, continuation);
                return result1 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result1;
        }
    }
   
}
