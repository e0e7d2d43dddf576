/*
 * Shows JSON text supplied by TempDataViewModel in a JsonViewer. onCreate creates a fixed thread
 * pool and a CompositeDisposable and binds the views before observing the view model, so every
 * emitted string finds them ready for loadJson. loadJson parses on that pool, trying an object and
 * then an array, and posts all view changes back to the UI thread. onDestroy disposes pending work
 * and then shuts the pool down.
 */
package garratro.turboeditor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.ads.AdView;
import com.lorlenex.jsonviewer.JsonViewer;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import editor.main.R;
import app.viewmodel.TempDataViewModel;

import support.state.helper.ActivityHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import garratro.turboeditor.util.LogUtil;

public class JsonViewerActivity extends AppCompatActivity {

    JsonViewer jsonViewer;
    ProgressBar progressBar;
    private AdView adView;

    String logTag = "JsnActivity_test";

    private RelativeLayout progressLayout;
    ExecutorService executor;

    private CompositeDisposable disposables;


    private void loadJson(String jsonData){
        progressBar.setVisibility(View.GONE);

        // The callable runs on the executor; its empty-string result is ignored, since subscribe
        // is given no consumer.
        Disposable disposable = Single.fromCallable(() -> {
            // Parse as an object first, then fall back to an array
            Object json = null;
            try {
                // Valid JSON that is not an object, such as "[1,2]", throws here and falls through
                // to the array attempt.
                json = new org.json.JSONObject(jsonData);
            } catch (org.json.JSONException e) {
                e.printStackTrace();

                try {
                    json = new org.json.JSONArray( jsonData);
                } catch (org.json.JSONException ex) {
                    ex.printStackTrace();
                }

            }
            // Null only when both parses failed, for example on "abc"; the viewer is still made
            // visible, with no content set.
            if (json == null) {

                runOnUiThread(()->
                {
                    jsonViewer.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this,"Invalid Json", Toast.LENGTH_SHORT).show();
                });



            }
            else {

                // A local that is never reassigned is needed because the lambda cannot capture
                // json, which is assigned more than once.
                Object finalJson = json;
                runOnUiThread(()->
                {

                    // The progress layout is hidden from the callback handed to showJson, not
                    // straight after the call.
                    jsonViewer.showJson(finalJson, result ->
                    {
                        jsonViewer.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                    });


                });
            }


            // The 1000 ms timeout below fails the Single if this work runs longer; doOnError then
            // shows the viewer, hides the progress layout and logs.
            return "";
        }).timeout(1000L,TimeUnit.MILLISECONDS).doOnError(throwable -> runOnUiThread(() -> {
            // Errors arrive on the executor or the timeout's thread; the views change on the UI thread.
            jsonViewer.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            LogUtil.log(logTag,"ee : " + throwable);
        })).subscribeOn(Schedulers.from(executor)).subscribe();


        disposables.add(disposable);


    }


    private void bindViews() {
        progressLayout = findViewById(R.id.progressLayout);
        progressBar = findViewById(R.id.progressBar);
        jsonViewer = findViewById(R.id.jsonViewer);
        View backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v->super.onBackPressed());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.onCreate(this, savedInstanceState);
        setContentView(R.layout.activity_json_viewerr);
        // One thread more than the processor count, e.g. 9 threads on an 8-core device.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        disposables = new CompositeDisposable();

        TempDataViewModel viewModel = new ViewModelProvider(this).get(TempDataViewModel.class);
        bindViews();

         // LiveData delivers each value only while this activity is started, and every delivered
         // value starts a fresh parse.
         viewModel.loadJsonData().observe(this, s -> loadJson(s));


    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        // Disposing cancels outstanding parses; shutdown then refuses new tasks but lets running
        // ones finish.
        disposables.dispose();
        executor.shutdown();
        ActivityHelper.onDestroy(this);
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityHelper.onSaveInstanceState(this, outState);
    }


}
