package app.text.tasks;

/**
 * Tells a listener the outcome of a step.
 */
public final class ResultNotifier {

    private ResultNotifier() {
    }

    public interface Listener {
        void onResult(Boolean value);
    }
}
