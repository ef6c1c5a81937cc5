// Stand-in for play-services-base's feature list of the telemetry API (not served by any registry).
package features;

import com.google.android.gms.common.Feature;

public final class FeatureSets {
    public static final Feature[] TELEMETRY = {new Feature("CLIENT_TELEMETRY", 1)};
}
