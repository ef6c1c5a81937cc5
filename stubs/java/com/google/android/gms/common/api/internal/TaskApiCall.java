// Stand-in for play-services-base's TaskApiCall (not served by any registry): a remote call with
// the features it needs, built by TaskApiCall.builder().
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

/**
 * build() accepts a builder without run(...) and leaves remoteCall null here, unlike
 * play-services-base, whose builder throws when no call was set.
 */
public final class TaskApiCall {
    public final RemoteCall remoteCall;
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;

    private TaskApiCall(RemoteCall remoteCall, Feature[] features, boolean autoResolveMissingFeatures) {
        this.remoteCall = remoteCall;
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RemoteCall remoteCall;
        private Feature[] features;
        private boolean autoResolveMissingFeatures = true;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            this.autoResolveMissingFeatures = autoResolve;
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(remoteCall, features, autoResolveMissingFeatures);
        }
    }
}
