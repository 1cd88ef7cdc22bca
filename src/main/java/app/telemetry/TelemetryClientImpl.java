/*
 * Binds to the client telemetry service through Binder. The overrides give the ServiceClient base
 * a fixed minimum version, the service descriptor, the start action and the feature list, and
 * asInterface turns the connected binder into a ClientTelemetryProxy. The options passed in are
 * kept only to be checked in createExtraArgs.
 */
package app.telemetry;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import client.ClientSettings;
import client.ServiceClient;
import client.TelemetryOptions;

import common.Feature;

import features.TelemetryFeatures;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TelemetryClientImpl extends ServiceClient {

    public final TelemetryOptions options;

    public TelemetryClientImpl(
            Context context,
            Looper looper,
            ClientSettings settings,
            TelemetryOptions options,
            ConnectionCallbacks callbacks,
            ConnectionFailedListener listener) {
        super(context, looper, 270, settings, callbacks, listener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    @Nullable
    public final IInterface asInterface(@Nullable IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // A binder in this process may already hold a ClientTelemetryProxy, which is reused; any
        // other binder, remote or not, is wrapped in a new proxy with the same descriptor.
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof ClientTelemetryProxy) {
            return (ClientTelemetryProxy) queryLocalInterface;
        }
        return new ClientTelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
    }

    @Override
    @NonNull
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.features;
    }

    @Override
    @NonNull
    public final Bundle createExtraArgs() {
        // getClass() throws NullPointerException when options is null; the Bundle returned carries
        // no extras.
        options.getClass();
        return new Bundle();
    }

    @Override
    public final boolean usesTelemetry() {
        return true;
    }
}
