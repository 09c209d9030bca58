// Stand-in for MoPub's com.mopub.nativeads.MoPubStaticNativeAdRenderer (not served by any registry here): it
// keeps the ViewBinder its ads would be bound through; stand-in requests never fill, so it binds
// nothing.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
