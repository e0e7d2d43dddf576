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

import e.a.j_2;
import e.a.n.b_2;

import editor.main.R;
import app.viewmodel.TempDataViewModel;

import support.state.helper.ActivityHelper;

import java.util.concurrent.Callable;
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

    private e.a.n.a disposables;


    private void loadJson(String jsonData){
        // Only the bar hides here; progressLayout stays up until one of the three completion paths
        // below hides it.
        progressBar.setVisibility(View.GONE);

        b_2 disposable = j_2.a((Callable<String>) () -> {
            // Parse as an object first, then fall back to an array
            Object json = null;
            try {
                json = new k.b.c_2(jsonData);
            } catch (k.b.b_2 e) {
                e.printStackTrace();

                try {
                    json = new k.b.a( jsonData);
                } catch (k.b.b_2 ex) {
                    ex.printStackTrace();
                }

            }
            // Null only when both parse attempts above threw.
            if (json == null) {

                // View changes are posted with runOnUiThread so they run on the main thread,
                // whichever thread runs this callable.
                runOnUiThread(()->
                {
                    jsonViewer.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(this,"Invalid Json", Toast.LENGTH_SHORT).show();
                });



            }
            else {

                // Lambdas capture only effectively final locals, and json is reassigned above, so
                // it is copied here.
                Object finalJson = json;
                runOnUiThread(()->
                {

                    // The progress overlay stays visible until the callback passed here runs.
                    jsonViewer.a(finalJson, result ->
                    {
                        jsonViewer.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                    });


                });
            }


            return "";
        }).a(1000L,TimeUnit.MILLISECONDS).a((e.a.p.c_2<Throwable>) throwable -> {
            jsonViewer.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            LogUtil.log(logTag,"ee : " + throwable);
        }).b(e.a.s.a.a(executor)).a();


        // Kept in disposables so onDestroy handles it along with any earlier loads.
        disposables.c(disposable);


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
        // Sized to the processor count plus one; every loadJson call is handed to this pool.
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
        // Must exist before the observer is registered, since loadJson adds to it.
        disposables = new e.a.n.a();

        TempDataViewModel viewModel = new ViewModelProvider(this).get(TempDataViewModel.class);
        // Views are bound before observing, because loadJson uses them.
        bindViews();

         // Each value emitted starts a separate load.
         viewModel.loadJsonData().observe(this, s -> loadJson(s));


    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        disposables.a();
        ActivityHelper.onDestroy(this);
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityHelper.onSaveInstanceState(this, outState);
    }


}
