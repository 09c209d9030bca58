// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (not served by any registry
// here): the error every stand-in ad load ends with.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
