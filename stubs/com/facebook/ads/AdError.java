// Stand-in for com.facebook.ads.AdError (Facebook Audience Network); the stand-in ads never fail.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "";
    }
}
