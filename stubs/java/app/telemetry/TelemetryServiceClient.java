// Stand-in for play-services-base's client of the client-telemetry service (not served by any
// registry). Nothing binds it to a service here, so getService() throws DeadObjectException, as
// BaseGmsClient does while not connected.
package app.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public class TelemetryServiceClient extends BaseGmsClient<TelemetryService> implements Api.Client {

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options,
            BaseConnectionCallbacks callbacks, BaseOnConnectionFailedListener failedListener) {
        super(context, looper, 0, callbacks, failedListener, null);
    }

    @Override
    protected TelemetryService createServiceInterface(IBinder binder) {
        return (TelemetryService) binder.queryLocalInterface(getServiceDescriptor());
    }

    @Override
    protected String getServiceDescriptor() {
        return TelemetryService.class.getName();
    }

    @Override
    protected String getStartServiceAction() {
        return TelemetryService.class.getName();
    }
}
