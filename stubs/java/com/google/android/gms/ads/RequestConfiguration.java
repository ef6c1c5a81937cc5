// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): RequestConfiguration.
package com.google.android.gms.ads;

import java.util.List;

/** Ad settings. Test device ids change nothing here: the stand-in serves no real ads to any device. */
public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
