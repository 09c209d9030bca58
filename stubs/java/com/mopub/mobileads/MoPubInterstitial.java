// Stand-in for MoPub's com.mopub.mobileads.MoPubInterstitial (not served by any registry here).
// It never fills: every load ends in MoPubErrorCode.NO_FILL, delivered to the listener on the main
// thread, so it is never ready or shown.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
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
