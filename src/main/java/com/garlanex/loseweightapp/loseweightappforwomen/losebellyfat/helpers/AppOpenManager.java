/*
 * Loads and shows a full-screen app-open ad when the app comes to the foreground. The constructor
 * registers for activity callbacks, which keep currentActivity at the latest started or resumed
 * activity, and for process lifecycle events, whose ON_START calls showAdIfAvailable. That method
 * shows a held ad or else calls loadAd, and the dismiss callback drops the shown ad and loads the
 * next one. isShowingAd is static, so it is shared by all instances.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.wefit.R;

import java.util.Date;

public class AppOpenManager implements androidx.lifecycle.LifecycleObserver, Application.ActivityLifecycleCallbacks{

    public com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = null;
    private final MyApp app;
    public Activity currentActivity;
    private long loadTime;
    /**
     * Read by onStart: an ad is shown or loaded only while this is false.
     */
    public static Boolean adsEnabled= false;
    private static boolean isShowingAd = false;

    public AppOpenManager(MyApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);

        androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    public void onStart() {
        // ON_START from ProcessLifecycleOwner fires when the app as a whole comes to the
        // foreground, not on each switch between its activities.
        if (!adsEnabled) {
            showAdIfAvailable();
        }
    }

    private com.google.android.gms.ads.AdRequest buildAdRequest() {
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }

    public void loadAd() {
        try{
            // An ad that is already held and not suppressed by the purchase flag is kept instead
            // of loading another.
            if (isAdAvailable()) {
                return;
            }

            com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
                    loadCallback =
                    new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAppOpenAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                            super.onAppOpenAdFailedToLoad(loadAdError);
                        }

                        @Override
                        public void onAppOpenAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
                            super.onAppOpenAdLoaded(ad);
                            appOpenAd = ad;
                            // The load time is recorded in milliseconds alongside the ad.
                            loadTime = (new Date()).getTime();
                        }
                    };
            com.google.android.gms.ads.AdRequest request = buildAdRequest();

            // The ad unit id is read from the current activity's resources, so any exception here,
            // such as when currentActivity is still null, is printed and no load starts.
            com.google.android.gms.ads.appopen.AppOpenAd.load(
                    this.app,currentActivity.getResources().getString(R.string.app_open), request, 1, loadCallback);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean isAdAvailable() {
        // Returns false while the "PURCHASED_REMOVE_AD" flag is set, even with an ad loaded, so no
        // ad is shown after that purchase.
        return (appOpenAd != null && !MyApp.getInstance(currentActivity).getBoolean("PURCHASED_REMOVE_AD"));
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            com.google.android.gms.ads.FullScreenContentCallback fullScreenContentCallback=new com.google.android.gms.ads.FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    try
                    {
                        // A shown app-open ad is not shown again, so it is dropped before the next
                        // one is requested.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {}

                @Override
                public void onAdShowedFullScreenContent() {
                    // Set once the ad is on screen; the dismiss callback resets it.
                    isShowingAd = true;
                }
            };
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        }else{
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // currentActivity is the activity the ad is shown over and whose resources give the ad
        // unit id.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity itself is destroyed, not when one behind it is.
        // The next start or resume sets it again.
        if (currentActivity == activity) currentActivity = null;
    }
}
