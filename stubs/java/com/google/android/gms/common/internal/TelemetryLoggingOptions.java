// Stand-in for play-services-base's telemetry logging options (not served by any registry): named
// as a type only.
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {
}
