// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK 19.x).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
