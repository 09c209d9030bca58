// Stand-in for MoPub's com.mopub.mobileads.MoPubErrorCode (not served by any registry here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
