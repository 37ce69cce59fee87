package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.MyApp;
import com.garlanex.wefit.R;

import java.util.Date;

/**
 * Tracks the latest started or resumed activity and shows an app-open ad on app start, unless the
 * purchase flag is set.
 */
public class AppOpenManager implements androidx.lifecycle.i, Application.ActivityLifecycleCallbacks{

    public com.google.android.gms.ads.v.a appOpenAd = null;
    private final MyApp app;
    public Activity currentActivity;
    private long loadTime;
    public static Boolean adsEnabled= false;
    private static boolean isShowingAd = false;

    public AppOpenManager(MyApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);

        androidx.lifecycle.r.h().getLifecycle().a(this);
    }

    @androidx.lifecycle.q(androidx.lifecycle.f_2.a.ON_START)
    public void onStart() {
        String str = currentActivity +"";

        // Ads are shown only while this flag is false.
        if (!adsEnabled) {
            showAdIfAvailable();
        }
    }

    private com.google.android.gms.ads.e_2 buildAdRequest() {
        return new com.google.android.gms.ads.e_2.a().d();
    }

    public void loadAd() {
        try{
            // An ad already held is kept and no second request is made.
            if (isAdAvailable()) {
                return;
            }

            com.google.android.gms.ads.v.a.a_2
                    loadCallback =
                    new com.google.android.gms.ads.v.a.a_2() {

                        @Override
                        public void b(com.google.android.gms.ads.m loadAdError) {
                            super.b(loadAdError);
                        }

                        @Override
                        public void c(com.google.android.gms.ads.v.a ad) {
                            super.c(ad);
                            appOpenAd = ad;
                            loadTime = (new Date()).getTime();
                        }
                    };
            com.google.android.gms.ads.e_2 request = buildAdRequest();

            // Needs currentActivity set. If it is null, the exception is caught and printed and
            // nothing loads.
            com.google.android.gms.ads.v.a.a(
                    this.app,currentActivity.getResources().getString(R.string.app_open), request, 1, loadCallback);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean isAdAvailable() {
        // The purchase flag is checked too, so buying ad removal hides an ad that was already
        // loaded.
        return (appOpenAd != null && !MyApp.getPreferences(currentActivity).getBoolean("PURCHASED_REMOVE_AD"));
    }

    public void showAdIfAvailable() {
        // When no ad is ready, or one is already showing, this starts a load instead. The first
        // call after launch therefore only loads.
        if (!isShowingAd && isAdAvailable()) {
            com.google.android.gms.ads.k fullScreenContentCallback=new com.google.android.gms.ads.k() {

                @Override
                public void a() {
                    try
                    {
                        // Drops the used ad and clears the flag before reloading, so each loaded
                        // ad is shown at most once.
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
                public void b(com.google.android.gms.ads.a adError) {}

                @Override
                public void c() {
                    isShowingAd = true;
                }
            };
            appOpenAd.b(currentActivity, fullScreenContentCallback);

        }else{
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
        // Cleared when any activity is destroyed. The next start or resume sets it again.
        currentActivity = null;
    }
}
