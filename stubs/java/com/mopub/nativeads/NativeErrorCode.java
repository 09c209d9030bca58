// Stand-in for MoPub's com.mopub.nativeads.NativeErrorCode (not served by any registry here).
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
