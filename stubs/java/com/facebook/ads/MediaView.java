// Stand-in for Facebook Audience Network's com.facebook.ads.MediaView (not served by any registry
// here): an empty view that layouts can hold; stand-in ads carry no media to show in it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No media plays here, so autoplay changes nothing.
    public void setAutoplay(boolean autoplay) {
    }

    // A stand-in native ad has no media, so the view stays empty.
    public void setNativeAd(NativeAd nativeAd) {
    }
}
