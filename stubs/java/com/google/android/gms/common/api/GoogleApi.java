// Stand-in for play-services-base's GoogleApi (not served by any registry): doBestEffortWrite(call)
// builds a client of the API and runs the call on it; the task fails with the call's
// RemoteException, e.g. when no service is bound to the client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi<O> {
    private final Context context;
    private final Api<O> api;
    private final O options;

    public GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected Task doBestEffortWrite(TaskApiCall call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // Builds an unconnected client per call; real GoogleApi connects and checks features
        // first.
        Api.Client client = api.builder.buildClient(context, context.getMainLooper(), new ClientSettings(), options, null, null);
        try {
            call.remoteCall.accept(client, source);
        } catch (RemoteException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
