package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import connection.ConfigStore;

import service.TelemetryRecord;

/**
 * Remote call handing the telemetry data to the telemetry service and completing the task.
 */
public final class ClientTelemetryCallback implements ConfigStore {
    public final TelemetryRecord request;

    public ClientTelemetryCallback(TelemetryRecord request) {
        this.request = request;
    }

    /**
     * The client must be a TelemetryServiceClient and the task a TaskCompletionSource, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void accept(Object clientObject, Object taskObject) throws RemoteException {
        TelemetryRecord request = this.request;
        BaseGmsClient client = (TelemetryServiceClient) clientObject;
        TaskCompletionSource task = (TaskCompletionSource) taskObject;
        int flags = TelemetryClient.defaultFlags;
        ((TelemetryService) client.getService()).submit(request);
        // The task completes with null right after submit, so completion does not wait for any
        // service reply.
        task.setResult(null);
    }
}
