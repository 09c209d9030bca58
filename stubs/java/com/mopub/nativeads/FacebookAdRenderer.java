// Stand-in for MoPub's com.mopub.nativeads.FacebookAdRenderer (not served by any registry here): it
// keeps the ViewBinder its ads would be bound through; stand-in requests never fill, so it binds
// nothing.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public FacebookAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
