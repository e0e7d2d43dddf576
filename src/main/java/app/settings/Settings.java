package app.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The editor's preferences.
 */
public final class Settings {

    private Settings() {
    }

    /** A long text is split into pages unless the preference is turned off. */
    public static boolean isTextSplittingEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("split_text_if_too_long", true);
    }
}
