package garratro.turboeditor.activity

import android.view.View

/**
 * Goes back from the preview to the editor and shows the parse message in the error label.
 */
internal class ArrayParseErrorText(private val activity: MainActivity, private val message: String) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)

    val errorLabel = MainActivity.errorView(activity)
    // Drops the class-name prefix that the exception's toString puts before the parser text.
    errorLabel?.setText(message.replace("org.json.JSONException:", ""))
  }
}
