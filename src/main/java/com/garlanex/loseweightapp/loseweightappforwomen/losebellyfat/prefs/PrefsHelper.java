/*
 * Wraps the app's default SharedPreferences with typed getters that fall back to false, 0 or ""
 * for missing keys, and setters that reject a null key and write with apply. Doubles go through
 * putString and getString.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    private SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException for a null key; each setter calls it before editing.
     */
    public void requireKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void requireValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    // Doubles are stored as strings; unparsable values fall back to the default
    public double getDouble(String key, double defaultValue) {
        // A missing key reads as "", which Double.parseDouble rejects, so getDouble(key, 2.0) on
        // an absent key returns 2.0.
        String value = getString(key);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        requireKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putDouble(String key, double value) {
        requireKey(key);
        // String.valueOf writes 1.5 as "1.5", which getDouble parses back.
        putString(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        requireKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        requireKey(key);
        prefs.edit().putLong(key, value).apply();
    }


    public void putString(String key, String value) {
        requireKey(key);
        requireValue(value);
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value.
        prefs.edit().putString(key, value).apply();
    }

}
