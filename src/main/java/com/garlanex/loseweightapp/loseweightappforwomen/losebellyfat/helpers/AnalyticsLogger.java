package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Each method sends one event whose only parameter is a single string in a fresh Bundle.
 */
public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    private AnalyticsLogger() {
    }

    /**
     * Event names and parameter keys are literals that Firebase reports group by. Renaming one
     * starts a separate series instead of continuing the old one.
     */
    public final void logGoalAdded(FirebaseAnalytics firebaseAnalytics, String screenName) {
        f.s.c.f_2.f(firebaseAnalytics, "firebaseAnalytics");
        f.s.c.f_2.f(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("goal_added", bundle);
    }

    public final void logSleepAdded(FirebaseAnalytics firebaseAnalytics, String screenName) {
        f.s.c.f_2.f(firebaseAnalytics, "firebaseAnalytics");
        f.s.c.f_2.f(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("sleep_added", bundle);
    }

    public final void logImportExport(FirebaseAnalytics firebaseAnalytics, String action) {
        f.s.c.f_2.f(firebaseAnalytics, "firebaseAnalytics");
        f.s.c.f_2.f(action, "action");
        Bundle bundle = new Bundle();
        bundle.putString("import_export_action", action);
        firebaseAnalytics.logEvent("import_export", bundle);
    }

    /**
     * Sends a custom "screen_started" event, keyed by "screen_name" like the goal and sleep
     * events.
     */
    public final void logScreenStarted(FirebaseAnalytics firebaseAnalytics, String screenName) {
        f.s.c.f_2.f(firebaseAnalytics, "firebaseAnalytics");
        f.s.c.f_2.f(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_started", bundle);
    }

}
