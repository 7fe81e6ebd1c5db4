package com.belretec.amalanharianmuslimah2.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default shared preferences for the screen that constructs it.
 */
public class PreferenceHandler {

    private final SharedPreferences preferences;

    public PreferenceHandler(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
