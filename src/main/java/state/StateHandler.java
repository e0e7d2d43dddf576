package state;

import android.os.Bundle;

/**
 * Saves an object's state into a bundle and restores it from one.
 */
public interface StateHandler {

    void save(Object obj, Bundle bundle);

    void restore(Object obj, Bundle bundle);
}
