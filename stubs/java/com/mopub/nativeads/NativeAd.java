// Stand-in for MoPub's com.mopub.nativeads.NativeAd (not served by any registry here). Stand-in
// requests never fill, so no instance is ever handed out; an ad would have nothing to show, so
// its view is empty and rendering and preparing leave views as they are.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    public View createAdView(Context context, ViewGroup parent) {
        return new View(context);
    }

    public void renderAdView(View view) {
    }

    public void prepare(View view) {
    }
}
