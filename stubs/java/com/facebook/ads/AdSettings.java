// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings (not served by any registry
// here). The stand-in serves no ads, so a test device changes nothing and no video plays.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }

    public static boolean isVideoAutoplay() {
        return false;
    }
}
