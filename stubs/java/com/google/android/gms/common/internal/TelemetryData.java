// Stand-in for play-services-base's telemetry data (not served by any registry): named as a type
// only, handed to the telemetry service.
package com.google.android.gms.common.internal;

public class TelemetryData {
}
