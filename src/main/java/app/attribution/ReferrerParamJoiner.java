package app.attribution;

import kotlin.Unit;

// Joins the two referrer parameters, each prefixed with "--"
public final class ReferrerParamJoiner extends Ab.j_2 implements Hb.n_2 {
    public String first;
    public String second;

    public ReferrerParamJoiner(int i, yb.g_2 continuation) {
        super(i, continuation);
    }

    /**
     * Each call builds a fresh joiner holding its own pair of strings, then runs the body on that
     * copy.
     */
    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        String referrer1 = (String) obj;
        String referrer2 = (String) obj2;
        yb.g_2 continuation = (yb.g_2) obj3;
        ReferrerParamJoiner joiner = new ReferrerParamJoiner(3, continuation);
        joiner.first = referrer1;
        joiner.second = referrer2;
        return joiner.l(Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        zb.a_2 coroutineSingletons = zb.a_2.COROUTINE_SUSPENDED;
        D1.v_2.r(obj);
        String referrer1 = this.first;
        String referrer2 = this.second;

        StringBuilder combinedReferrerBuilder = new StringBuilder();
        String prefix = "--";
        
        // Empty parts are skipped: ("a", "b") gives "--a--b", ("a", "") gives "--a", and two empty
        // parts give "". A null part throws.
        if (referrer1.length() > 0) {
            combinedReferrerBuilder.append(prefix.concat(referrer1));
        }
        if (referrer2.length() > 0) {
            combinedReferrerBuilder.append(prefix.concat(referrer2));
        }
        return combinedReferrerBuilder.toString();
    }
}
