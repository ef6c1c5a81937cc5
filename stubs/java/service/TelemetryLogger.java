// Stand-in for play-services-base's telemetry logging client (not served by any registry): sends
// one telemetry record.
package service;

import com.google.android.gms.tasks.Task;

public interface TelemetryLogger {
    Task<Void> sendTelemetry(TelemetryRecord telemetry);
}
