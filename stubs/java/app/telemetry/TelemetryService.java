// Stand-in for play-services-base's client-telemetry service interface (not served by any
// registry): takes one telemetry record.
package app.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

import service.TelemetryRecord;

public interface TelemetryService extends IInterface {
    void submit(TelemetryRecord record) throws RemoteException;
}
