/*
 * Restores the editor over the preview and writes the parse error into the error view, with the
 * "org.json.JSONException:" prefix stripped.
 */
package garratro.turboeditor.activity

import android.view.View

internal class ArrayParseErrorText(private val activity: MainActivity, private val message: String) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)

    MainActivity.errorView(activity)?.setText(message.replace("org.json.JSONException:", ""))
  }
}
