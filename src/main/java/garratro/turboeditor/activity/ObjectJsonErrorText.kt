/*
 * Hides the preview, shows the editor and puts the object parse error into the error view after
 * stripping the "org.json.JSONException:" prefix.
 */
package garratro.turboeditor.activity

import android.view.View

internal class ObjectJsonErrorText(private val activity: MainActivity, private val message: String) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)

    MainActivity.errorView(activity)?.setText(message.replace("org.json.JSONException:", ""))
  }
}
