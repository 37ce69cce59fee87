// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK 19.x): a load delivers one native ad
// (UnifiedNativeAd with its own texts) to the unified-native listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // The request is ignored and a fixed native ad is always delivered, then onAdLoaded, while
        // the SDK loads from the network and can report a failure instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.nativeListener != null)
                builder.nativeListener.onUnifiedNativeAdLoaded(
                        new UnifiedNativeAd("Stand-in ad", "A native ad shown by the local stand-in.", "Open"));
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        /**
         * The options are ignored.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
