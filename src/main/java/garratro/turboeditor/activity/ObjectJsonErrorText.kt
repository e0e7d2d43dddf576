package garratro.turboeditor.activity

import android.view.View

/**
 * Leaves the preview and shows the object parse message without the exception class prefix.
 */
internal class ObjectJsonErrorText(private val activity: MainActivity, private val message: String) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)

    val errorLabel = MainActivity.errorView(activity)
    errorLabel?.setText(message.replace("org.json.JSONException:", ""))
  }
}
