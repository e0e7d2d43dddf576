/*
 * Opens JSON handed over through an ACTION_VIEW intent with a content or file URI. FileViewModel
 * loads the URI, its content LiveData delivers the text, and loadJson parses it off the main
 * thread before showing it in the JsonViewer. onCreate binds the views and registers the observer
 * before handleIntent starts the load. A missing action or scheme, another action, or an http or
 * ftp scheme loads nothing and leaves the progress views as they are.
 */
package com.fenrifen.fileeditor.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R;
import com.lorlenex.jsonviewer.JsonViewer;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

import app.ui.viewmodel.FileViewModel;

import support.state.helper.ActivityHelper;

public class OpenJsonFileActivity extends AppCompatActivity {

    JsonViewer jsonViewer;
    /**
     * Covers the viewer until display finishes or parsing fails; it is hidden on each of those
     * paths.
     */
    RelativeLayout progressLayout;
    FileViewModel viewModel;

    /**
     * Created in onCreate and disposed in onDestroy; it collects the subscription made by each
     * loadJson call.
     */
    private CompositeDisposable disposables;


    /**
     * Tries JSONObject first and then JSONArray. If both throw, the result stays null and the
     * "Invalid Json" toast is shown.
     */
    private void loadJson(String jsonStr) {

        // A new pool is made on every call, sized one above the core count, e.g. 4 cores give 5
        // threads. It is shut down once the parse is queued, so its thread ends with the parse.
        ExecutorService service = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors() + 1
        );
        disposables
                .add(
                        Single.fromCallable(() -> {

                            Object compat = null;
                            try {
                                compat = new org.json.JSONObject(jsonStr);
                            } catch (JSONException ex) {
                                try {
                                    compat = new org.json.JSONArray(jsonStr);
                                } catch (JSONException ex2) {

                                }
                            }
                            // compat is reassigned inside the try blocks, so an effectively final
                            // copy is needed for the lambda to capture it.
                            Object finalCompat = compat;
                            // runOnUiThread moves the work off the pool thread, and
                            // jsonViewer.post then defers it to a later message on the main
                            // thread.
                            runOnUiThread(() -> {
                                jsonViewer.post(() -> {

                                    if (finalCompat == null) {
                                        jsonViewer.setVisibility(View.VISIBLE);
                                        progressLayout.setVisibility(View.GONE);
                                        Toast.makeText(this, "Invalid Json", Toast.LENGTH_SHORT).show();
                                    } else
                                        jsonViewer.showJson(finalCompat,
                                                result -> {

                                                    // The thread this callback runs on is not fixed by
                                                    // the code here, so the view changes are posted to
                                                    // the main looper.
                                                    new Handler(getMainLooper()).post(() -> {
                                                        progressLayout.setVisibility(View.GONE);
                                                        jsonViewer.setVisibility(View.VISIBLE);
                                                    });
                                                });

                                });
                            });
                            // A Single must emit a non-null value, so an empty string is returned;
                            // nothing reads it.
                            return "";
                        }).subscribeOn(Schedulers.from(service))
                                .doOnError(throwable -> {

                                    progressLayout.setVisibility(View.GONE);
                                    jsonViewer.setVisibility(View.VISIBLE);
                                }).subscribe()
                );
        // Shutdown is called right after subscribing. Work already handed to the pool still runs,
        // and no further tasks are accepted.
        service.shutdown();
    }

    /**
     * The method returns early when the action or scheme is null, and only ACTION_VIEW is acted
     * on.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action == null) return;
        // compareTo returning 0 is used here as a test for string equality.
        if (action.compareTo(Intent.ACTION_VIEW) == 0) {
            Uri uri;
            String scheme = intent.getScheme();
            if (scheme == null) return;
            // Content and file schemes take the same path: the intent data URI goes to
            // loadFromUri, and the text comes back through getContent.
            if (scheme.compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                uri = intent.getData();
                viewModel.loadFromUri(uri);
            } else if (scheme.compareTo(ContentResolver.SCHEME_FILE) == 0) {
                uri = intent.getData();
                viewModel.loadFromUri(uri);
            } else if (scheme.compareTo("http") == 0) {
                // remote schemes are ignored
            } else if (scheme.compareTo("ftp") == 0) {
                // remote schemes are ignored
            }

        }

    }

    /**
     * Must run after setContentView, because loadJson and its error handler use both fields.
     */
    private void bindViews() {
        jsonViewer = findViewById(R.id.jsonViewer);
        progressLayout = findViewById(R.id.progressLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.onCreate(this, savedInstanceState);
        setContentView(R.layout.activity_open_json_file);
        viewModel = new ViewModelProvider(this).get(FileViewModel.class);
        disposables = new CompositeDisposable();
        bindViews();
        // Each emitted text hides the progress bar and starts a fresh parse. The progress layout
        // stays until that parse shows the result or fails.
        viewModel.getContent().observe(this,
                text -> {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    loadJson(text);


                });

        handleIntent();

    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before the activity is torn down.
        disposables.dispose();
        ActivityHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityHelper.onSaveInstanceState(this, outState);
    }
}
