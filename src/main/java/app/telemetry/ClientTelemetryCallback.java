package app.telemetry;

import connection.ConfigStore;

import service.ServiceClient;
import service.TelemetryRecord;

import tasks.TaskCompleter;

/**
 * Remote call handing the telemetry data to the telemetry service and completing the task.
 */
public final class ClientTelemetryCallback implements ConfigStore {
    public final TelemetryRecord request;

    public ClientTelemetryCallback(TelemetryRecord request) {
        this.request = request;
    }

    /**
     * The client must be a TelemetryServiceClient and the task a TaskCompleter, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void accept(Object clientObject, Object taskObject) {
        TelemetryRecord request = this.request;
        ServiceClient client = (TelemetryServiceClient) clientObject;
        TaskCompleter task = (TaskCompleter) taskObject;
        int flags = TelemetryClient.defaultFlags;
        ((TelemetryService) client.getService()).submit(request);
        // The task completes with null right after submit, so completion does not wait for any
        // service reply.
        task.complete(null);
    }
}
