/*
 * Sends debug-level messages to the Android log under the given tag.
 */
package garratro.turboeditor.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
