package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import android.app.Application;
import android.content.Context;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.AppOpenManager;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.prefs.PrefsHelper;

/**
 * The application: starts the app-open ad manager and gives every screen the settings store.
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }
}
