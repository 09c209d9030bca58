// Stand-in for MoPub's com.mopub.nativeads.MoPubAdRenderer (not served by any registry here): the
// common type of the renderers MoPubNative.registerAdRenderer takes.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
