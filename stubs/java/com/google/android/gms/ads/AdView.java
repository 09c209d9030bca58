// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served by any registry
// here): a banner view that layouts can hold. It never fills: a load leaves it empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No banner ever arrives, so the view keeps no content.
    public void loadAd(AdRequest adRequest) {
    }
}
