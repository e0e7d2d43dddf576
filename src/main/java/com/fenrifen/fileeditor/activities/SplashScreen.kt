/*
 * Shows a splash layout and, after four seconds in the foreground, opens HomeDashBoard and
 * finishes itself. The pending navigation is cancelled in onPause and posted again in onResume, so
 * leaving and returning restarts the full delay.
 */
package com.fenrifen.fileeditor.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.etb.json.jsoneditor.jsonviewer.codeeditor.codeedit.fileeditor.R
import com.lorlenex.jsonviewer.application.MyApp

class SplashScreen : AppCompatActivity() {
    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        MyApp.getSettings()
        handler = Handler()
    }

    override fun onPause() {
        handler?.removeCallbacks(navigateRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Removing before posting keeps at most one navigation pending.
        handler?.removeCallbacks(navigateRunnable)
        handler?.postDelayed(navigateRunnable, 4000)
    }

    private var navigateRunnable: Runnable = object : Runnable {
        override fun run() {
            val i = Intent(this@SplashScreen, HomeDashBoard::class.java)
            startActivity(i)
            // Finishing keeps the splash off the back stack, so Back from the dashboard does not
            // return here.
            finish()
        }
    }
}
