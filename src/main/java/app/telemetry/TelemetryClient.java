package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import features.FeatureSets;

/**
 * TELEMETRY CLIENT
 * <br>A client sending telemetry data through the client telemetry API.
 */
public final class TelemetryClient extends GoogleApi implements TelemetryLoggingClient
{
    //region Fields
    public static final int defaultFlags = 0;
    /**
     * The key and the builder must both be created before TELEMETRY_API, which needs them.
     */
    private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder CLIENT_BUILDER = new TelemetryClientFactory();
    private static final Api TELEMETRY_API =
            new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    //endregion

    //region Constructors
    public TelemetryClient(Context context, TelemetryLoggingOptions options)
    {
        super(context, TELEMETRY_API, options, Settings.DEFAULT_SETTINGS);
    }
    //endregion

    //region Methods
    @Override
    public final Task<Void> log(TelemetryData telemetry) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(FeatureSets.TELEMETRY);
        // Missing features are not resolved automatically, so the call fails when the service
        // lacks the TELEMETRY features.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new ClientTelemetryCallback(telemetry));
        // The built call is handed to doBestEffortWrite, and its task is returned to the caller.
        return doBestEffortWrite(builder.build());
    }
    //endregion
}
