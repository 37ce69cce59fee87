// Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK 19.x): only its Image type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
