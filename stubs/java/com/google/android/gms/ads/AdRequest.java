// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served by any registry
// here): what a banner request carries. Stand-in banners never fill, whatever they ask for.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final String requestAgent;
    private final List<String> testDevices;

    private AdRequest(Builder builder) {
        requestAgent = builder.requestAgent;
        testDevices = builder.testDevices;
    }

    public static class Builder {
        private String requestAgent;
        private final List<String> testDevices = new ArrayList<String>();

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
