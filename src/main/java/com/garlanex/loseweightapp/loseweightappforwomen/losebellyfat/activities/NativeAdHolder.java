/*
 * Holds one UnifiedNativeAd in a static field shared across the process; setNativeAd replaces it
 * and getNativeAd returns the last value stored, or null.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdHolder {
    private static UnifiedNativeAd nativeAd;

    public static final UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public static final void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
    }
}
