// Stand-in for Facebook Audience Network's com.facebook.ads.AdChoicesView (not served by any
// registry here): an empty view; stand-in ads carry no AdChoices icon.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
