package state;

import android.app.Application;
import android.os.Bundle;

/**
 * Holds the StateHandler that the application registers, for the screens that save and restore
 * their state through it.
 */
public final class StateHelper {

    private static StateHandler handler;

    private StateHelper() {
    }

    public static void register(Application application, StateHandler stateHandler) {
        handler = stateHandler;
    }

    public static void save(Object obj, Bundle bundle) {
        if (handler != null && bundle != null) {
            handler.save(obj, bundle);
        }
    }

    public static void restore(Object obj, Bundle bundle) {
        if (handler != null && bundle != null) {
            handler.restore(obj, bundle);
        }
    }
}
