package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities;

import com.google.android.gms.ads.formats.j;

/**
 * A single static slot shared by the whole process. It keeps the last ad passed to setNativeAd and
 * reads null until then.
 */
public final class NativeAdHolder {
    private static j nativeAd;

    public static final j getNativeAd() {
        return nativeAd;
    }

    public static final void setNativeAd(j ad) {
        nativeAd = ad;
    }
}
