// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK 19.x): no network, nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "stand-in initialized");
    }
}
