// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (not served by any
// registry here). It never fills: every load ends in AdError.NO_FILL, delivered to the listener
// on the main thread, so nothing is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
