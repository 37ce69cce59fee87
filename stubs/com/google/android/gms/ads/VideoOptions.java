// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK 19.x); the stand-in ads carry no video.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
