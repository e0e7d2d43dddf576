package com.lorlenex.jsonviewer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences: whether ads were removed, how often the dashboard
 * was shown, and whether the user rated the app.
 */
public class AppSettings {

    private static final String ADS_REMOVED = "ads_removed";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String RATED = "rated";

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isAdsRemoved() {
        return preferences.getBoolean(ADS_REMOVED, false);
    }

    public void setAdsRemoved(boolean removed) {
        preferences.edit().putBoolean(ADS_REMOVED, removed).apply();
    }

    public int getLaunchCount() {
        return preferences.getInt(LAUNCH_COUNT, 0);
    }

    public void setLaunchCount(int count) {
        preferences.edit().putInt(LAUNCH_COUNT, count).apply();
    }

    public void setRated(boolean rated) {
        preferences.edit().putBoolean(RATED, rated).apply();
    }
}
