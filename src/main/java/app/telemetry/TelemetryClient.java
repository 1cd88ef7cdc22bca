/*
 * Client handle for the client telemetry API: one static API descriptor built at class load, and a
 * constructor that hands context, descriptor, options and settings unchanged to BaseApiClient.
 */
package app.telemetry;

import api.ApiOptions;
import api.ApiSettings;
import api.BaseApiClient;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.D1_2;

import text.SpanHolder;

/**
 * Client for the client telemetry API.
 * see {@link BaseApiClient}
 */
public final class TelemetryClient extends BaseApiClient {
    public static final D1_2 API = new D1_2("ClientTelemetry.API", new EditableFactoryHolder(0), new SpanHolder(0));

    public TelemetryClient(@NonNull Context context, D1_2 api, ApiOptions options, ApiSettings settings) {
        super(context, api, options, settings);
    }
}
