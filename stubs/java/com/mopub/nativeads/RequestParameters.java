// Stand-in for MoPub's com.mopub.nativeads.RequestParameters (not served by any registry here):
// the targeting of a native ad request. Stand-in requests never fill, whatever they ask for.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

/**
 * Keeps the keywords, location and desired assets but offers no getters to read them back, unlike
 * MoPub's RequestParameters, which exposes each of them.
 */
public class RequestParameters {
    private final String keywords;
    private final Location location;
    private final EnumSet<NativeAdAsset> desiredAssets;

    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT
    }

    private RequestParameters(Builder builder) {
        keywords = builder.keywords;
        location = builder.location;
        desiredAssets = builder.desiredAssets;
    }

    public static class Builder {
        private String keywords;
        private Location location;
        private EnumSet<NativeAdAsset> desiredAssets;

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
