// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK 19.x); the stand-in ads never fail.
package com.google.android.gms.ads;

public class AdError {
}
