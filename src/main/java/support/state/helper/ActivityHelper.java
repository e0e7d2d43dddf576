package support.state.helper;

import android.app.Activity;
import android.os.Bundle;

import state.StateHelper;

/**
 * A screen's state through the handler that the application registered with StateHelper.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Restores the state saved before; a first start has none. */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        StateHelper.restore(activity, savedInstanceState);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        StateHelper.save(activity, outState);
    }

    /** Nothing is held for a screen between its calls, so there is nothing to release. */
    public static void onDestroy(Activity activity) {
    }
}
