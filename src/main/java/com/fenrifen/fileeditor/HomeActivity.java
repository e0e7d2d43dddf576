package com.fenrifen.fileeditor;

import android.os.Bundle;
import android.util.Log;

import garratro.turboeditor.activity.MainActivity;

public class HomeActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("dev-testing", "onCreate: this is restoring instant");
        // Runs after super.onCreate with the saved state.
        d.c.a.b_2.a(this, savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, pairing with the call in onCreate.
        d.c.a.b_2.a(this);
        super.onDestroy();

    }


}
