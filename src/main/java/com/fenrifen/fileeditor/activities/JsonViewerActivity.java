/*
 * Shows JSON in a JsonViewer, taking the text from one of three intent extras: an inline string, a
 * file path read through JsonViewModel, or a URL fetched through it. Whatever text arrives goes to
 * loadJson, which parses it on a shared thread pool and hands the parsed object back to the UI
 * thread. A progress layout stays up until display finishes or parsing fails. The pool and the
 * CompositeDisposable are created in onCreate before any load and released in onDestroy, so
 * loadJson depends on onCreate having run first.
 */
package com.fenrifen.fileeditor.activities;

import android.os.Bundle;
import android.util.Log;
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
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import app.viewmodel.JsonViewModel;

import garratro.turboeditor.util.LogUtil;

import support.state.helper.ActivityHelper;

public class JsonViewerActivity extends AppCompatActivity {


    JsonViewer jsonViewer;
    /**
     * Created in onCreate with one thread more than the core count, e.g. 8 cores give 9 threads;
     * every loadJson call shares it.
     */
    ExecutorService executor;
    private CompositeDisposable disposables;

    /**
     * Log tag used both for the parse-failure log and for the response status log.
     */
    String tag = "JsnViwrAtvty_test";

    /**
     * Parsing runs on the executor. JSONObject is tried first, then JSONArray. If both throw, compat
     * stays null.
     */
    private void loadJson(String jsonStr) {
        // Adding the subscription to disposables lets onDestroy dispose it. If the callable has
        // not finished within one second, the timeout raises an error into the doOnError handler.
        disposables.add(
                Single.fromCallable(() -> {
                    Object compat = null;
                    try {
                        compat = new org.json.JSONObject(jsonStr);
                    } catch (JSONException ex) {

                        try {
                            compat = new org.json.JSONArray(jsonStr);
                        } catch (JSONException ex2) {
                            Log.i(tag, "el1 : " + ex2);
                        }
                    }
                    // compat is reassigned inside the try blocks, so an effectively final copy is
                    // needed for the lambda to capture it.
                    Object finalCompat = compat;
                    // The callable runs on an executor thread, while views may only be changed on
                    // the UI thread.
                    runOnUiThread(() -> {
                        // Null means both parses threw. For example, an empty string fails as an
                        // object and as an array, so the viewer is shown empty with an "Invalid
                        // Json" toast.
                        if (finalCompat == null) {
                            findViewById(R.id.progressLayout).setVisibility(View.GONE);
                            jsonViewer.setVisibility(View.VISIBLE);
                            Toast.makeText(this, "Invalid Json", Toast.LENGTH_SHORT).show();
                        } else {
                            // The progress layout is hidden only when the callback passed to
                            // showJson runs, not as soon as parsing ends.
                            jsonViewer.showJson(finalCompat, result -> {
                                findViewById(R.id.progressLayout).setVisibility(View.GONE);
                                jsonViewer.setVisibility(View.VISIBLE);
                            });
                        }
                    });
                    // A Single must emit a non-null value, so an empty string is returned; nothing
                    // reads it.
                    return "";
                })
                        .subscribeOn(Schedulers.from(executor))
                        .timeout(1L, TimeUnit.SECONDS)
                        .doOnError(throwable -> runOnUiThread(() -> {

                            // Any error reaching this handler hides progress and shows the viewer,
                            // so the spinner does not stay forever. It arrives on the executor or
                            // the timeout's thread, so the views change on the UI thread.
                            findViewById(R.id.progressLayout).setVisibility(View.GONE);
                            jsonViewer.setVisibility(View.VISIBLE);
                        })).subscribe()
        );
    }

    /**
     * The viewer is cleared first so that it starts empty before any load. Views are looked up
     * here, so this must run after setContentView.
     */
    private void setupViews() {
        jsonViewer = findViewById(R.id.jsonViewer);
        jsonViewer.clear();
        // super here refers to the activity's superclass, so the back button does the default back
        // handling.
        findViewById(R.id.backButton).setOnClickListener(view -> super.onBackPressed());
    }

    /**
     * The layout, disposables and executor are set up before any branch below can reach loadJson.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.onCreate(this, savedInstanceState);

        setContentView(R.layout.activity_json_viewer);
        disposables = new CompositeDisposable();
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        setupViews();
        JsonViewModel viewModel = new ViewModelProvider(this).get(JsonViewModel.class);

        // With no extras at all, nothing is loaded and the progress layout stays visible.
        if (getIntent().getExtras() != null) {
            // When several extras are present, JSON_STRING wins over FILE_PATH, and FILE_PATH wins
            // over URL_DATA.
            if (getIntent().hasExtra("JSON_STRING")) {
                // The empty default is returned when the key maps to null; it then fails both
                // parses and shows the "Invalid Json" toast.
                loadJson(getIntent().getExtras().getString("JSON_STRING", ""));
            } else if (getIntent().hasExtra("FILE_PATH")) {
                viewModel
                        .readFile(getIntent().getStringExtra("FILE_PATH"))
                        .observe(this, jstr -> {
                            // Only the progress bar is hidden here; the surrounding progress
                            // layout stays until loadJson finishes.
                            findViewById(R.id.progressBar).setVisibility(View.GONE);
                            // If URL_DATA is also present, the file text is not passed to loadJson
                            // and the views stay as they are.
                            if (!getIntent().hasExtra("URL_DATA"))
                                loadJson(jstr);
                        });
            } else if (getIntent().hasExtra("URL_DATA")) {
                viewModel
                        .fetchJson(getIntent().getExtras().getString("URL_DATA", ""))
                        .observe(this, response -> {

                            LogUtil.log(tag, "resp type " + response.getStatus());
                            RelativeLayout layout = findViewById(R.id.progressLayout);
                            // Status 1 carries data to parse, and status 2 carries a message shown
                            // as a toast with the viewer revealed. Any other status leaves the
                            // views unchanged.
                            switch (response.getStatus()) {
                                case 1:
                                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                                    loadJson(response.getData());
                                    break;
                                case 2:
                                    layout.setVisibility(View.GONE);
                                    jsonViewer.setVisibility(View.VISIBLE);
                                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        });
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Each loadJson subscription was added to disposables; all are disposed here before teardown.
        disposables.dispose();
        // shutdown stops the pool from accepting new tasks but lets tasks it has already queued
        // finish.
        executor.shutdown();
        ActivityHelper.onDestroy(this);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The helper receives the bundle after the superclass has written its own state into it.
        ActivityHelper.onSaveInstanceState(this, outState);
    }
}
