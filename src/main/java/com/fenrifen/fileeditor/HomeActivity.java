/*
 * Extends MainActivity to call ActivityHelper.onCreate after the superclass has created the
 * activity and to log a debug line then. It also calls ActivityHelper.onDestroy before the
 * superclass teardown; onSaveInstanceState only defers to the superclass.
 */
package com.fenrifen.fileeditor;

import android.os.Bundle;
import android.util.Log;

import garratro.turboeditor.activity.MainActivity;

import support.state.helper.ActivityHelper;

public class HomeActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("dev-testing", "onCreate: this is restoring instant");
        ActivityHelper.onCreate(this, savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        ActivityHelper.onDestroy(this);
        super.onDestroy();

    }


}
