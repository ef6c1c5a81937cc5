package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener;

import service.ClientConfig;
import service.TelemetryOptions;

/**
 * Client factory building the telemetry service client.
 */
final class TelemetryClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientConfig clientSettings,
            Object options,
            BaseConnectionCallbacks connectionCallbacks,
            BaseOnConnectionFailedListener connectionFailedListener)
    {
        // The options must be TelemetryOptions or the cast throws ClassCastException.
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
