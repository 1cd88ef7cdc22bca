/*
 * Reads a time in milliseconds from one of two clocks, chosen by kind.
 */
package app.timing;

import android.os.SystemClock;

public final class ClockSource {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }

    public final long readTime() {
        switch (this.kind) {
            case 0:
                // elapsedRealtime counts from boot, including deep sleep, and is not moved by
                // changes to the wall clock.
                return SystemClock.elapsedRealtime();
            default:
                // Any kind other than 0 reads the wall clock, which can jump when the user or
                // network changes the time.
                return System.currentTimeMillis();
        }
    }
}
