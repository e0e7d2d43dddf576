/*
 * Application subclass that installs MultiDex on attach. In onCreate it then registers state
 * saving, stores itself in a static field, builds the API service and the component, installs a
 * global RxJava error handler and starts ads. Static getters expose these shared objects, and the
 * lazy ones depend on instance having been set.
 */
package com.lorlenex.jsonviewer.application;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewConfiguration;

import app.ads.AdUtil;
import com.lorlenex.jsonviewer.AppSettings;
import di.AppComponent;
import net.ApiClientBuilder;
import net.ApiService;
import state.StateHandler;
import state.StateHelper;

import com.evernote.android.state.StateSaver;

import io.reactivex.exceptions.UndeliverableException;

import androidx.multidex.MultiDex;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApp extends Application {

    static MyApp instance;
    static AppComponent component;
    static ApiService apiService;

    public static AppSettings getSettings() {
        return new AppSettings(instance);
    }

    public static ApiService getApiService() {
        // Creates the service on first use if onCreate has not yet done so.
        if (apiService == null) {
            apiService = ApiClientBuilder.baseUrl("abc").create(ApiService.class);
        }
        return apiService;
    }

    public static AppComponent getComponent(){
        // Passes instance, which is still null if this runs before onCreate assigns it.
        if (component == null) {
            component = new AppComponent(instance);
        }
        return component;
    }


    /**
     * Unwraps an UndeliverableException so the log shows its cause. Nothing is rethrown, so such
     * errors end at this info-level log line.
     */
    private static void handleUndeliverable(Throwable throwable) throws Exception {
        Log.i("test","Undeliverable exception received, not sure what to do", throwable instanceof UndeliverableException ? throwable.getCause() : throwable);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StateHelper.register(this, new StateHandler() {
            @Override
            public void save(Object obj, Bundle bundle) {
                StateSaver.saveInstanceState(obj, bundle);
            }

            @Override
            public void restore(Object obj, Bundle bundle) {
                StateSaver.restoreInstanceState(obj, bundle);
            }
        });
        // The returned configuration is discarded and any exception is ignored, so startup
        // continues whatever this call does.
        try {
            ViewConfiguration.get(this);
        } catch (Exception e) {
        }
        instance = this;
        // Assigned unconditionally, replacing any service or component a getter already created
        // lazily.
        apiService = ApiClientBuilder.baseUrl("abc").create(ApiService.class);
        component = new AppComponent(this);
        setupRxErrorHandler();
        AdUtil.AdController.initAds(this);
    }

    public static synchronized MyApp getInstance() {
        return instance;
    }

    private void setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(MyApp::handleUndeliverable);
    }
}
