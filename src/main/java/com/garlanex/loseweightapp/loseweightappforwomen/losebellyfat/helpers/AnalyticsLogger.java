/*
 * Sends Firebase Analytics events for user actions. Each static method checks its two arguments
 * for null, puts one string into a new Bundle and logs it under a fixed event name. The class
 * keeps no state, and INSTANCE is never needed to call these methods.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    private AnalyticsLogger() {
    }

    /**
     * Three of the four events use the same screen_name parameter key, so goal, sleep and
     * screen-start events can all be grouped by one screen string.
     */
    public static final void logGoalAdded(FirebaseAnalytics firebaseAnalytics, String screenName) {
        // A null argument makes this Kotlin runtime check throw before any Bundle is built, so no
        // event is logged.
        Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("goal_added", bundle);
    }

    public static final void logSleepAdded(FirebaseAnalytics firebaseAnalytics, String screenName) {
        Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("sleep_added", bundle);
    }

    /**
     * Unlike the other three, this stores its argument under import_export_action. The value is
     * passed through as given and is not checked against any set of allowed actions.
     */
    public static final void logImportExport(FirebaseAnalytics firebaseAnalytics, String action) {
        Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Bundle bundle = new Bundle();
        bundle.putString("import_export_action", action);
        firebaseAnalytics.logEvent("import_export", bundle);
    }

    public static final void logScreenStarted(FirebaseAnalytics firebaseAnalytics, String screenName) {
        Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_started", bundle);
    }

}
