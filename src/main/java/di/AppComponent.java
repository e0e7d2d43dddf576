package di;

import android.app.Application;

/**
 * The application's component, built once it exists.
 */
public class AppComponent {

    private final Application application;

    public AppComponent(Application application) {
        this.application = application;
    }
}
