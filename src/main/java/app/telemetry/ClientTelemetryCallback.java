package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call handing the telemetry data to the telemetry service and completing the task.
 */
public final class ClientTelemetryCallback implements RemoteCall {
    public final TelemetryData request;

    public ClientTelemetryCallback(TelemetryData request) {
        this.request = request;
    }

    /**
     * The client must be a TelemetryServiceClient and the task a TaskCompletionSource, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void accept(Object clientObject, Object taskObject) throws RemoteException {
        TelemetryServiceClient client = (TelemetryServiceClient) clientObject;
        TaskCompletionSource task = (TaskCompletionSource) taskObject;
        client.getService().submit(request);
        // The task completes with null right after submit, so completion does not wait for any
        // service reply.
        task.setResult(null);
    }
}
