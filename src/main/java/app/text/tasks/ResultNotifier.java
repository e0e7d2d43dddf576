package app.text.tasks;

/**
 * Holds the Listener that is told the outcome of a step.
 */
public final class ResultNotifier {

    private ResultNotifier() {
    }

    public interface Listener {
        void onResult(Boolean value);
    }
}
