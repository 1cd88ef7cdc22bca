package app.telemetry;

import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.t5_2;

/**
 * Binder proxy for the client telemetry service.
 * see {@link t5_2}
 */
public final class ClientTelemetryProxy extends t5_2 {
    /**
     * Wraps a remote binder under the given descriptor; every argument goes to t5_2 unchanged.
     */
    public ClientTelemetryProxy(IBinder iBinder, @NonNull String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
