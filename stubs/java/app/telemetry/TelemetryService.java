// Stand-in for play-services-base's client-telemetry service interface (not served by any
// registry): takes one telemetry record.
package app.telemetry;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public interface TelemetryService extends IInterface {
    void submit(TelemetryData record) throws RemoteException;
}
