// Stand-in for play-services-base's telemetry logging client (not served by any registry): sends
// one telemetry record.
package com.google.android.gms.common.internal;

import com.google.android.gms.tasks.Task;

public interface TelemetryLoggingClient {
    Task<Void> log(TelemetryData telemetry);
}
