// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (not served by any registry here):
// the common type of the ads handed to AdListener callbacks.
package com.facebook.ads;

public interface Ad {
}
