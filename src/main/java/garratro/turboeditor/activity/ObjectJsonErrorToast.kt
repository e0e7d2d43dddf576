/*
 * Posts the error-text update for a rejected JSON object to the preview view, and toasts the
 * prefix-stripped message only when showError is set.
 */
package garratro.turboeditor.activity

import android.widget.Toast

internal class ObjectJsonErrorToast(private val task: FormatJsonTask, private val message: String) : Runnable {
  override fun run() {
    MainActivity.previewView(task.activity)?.post(ObjectJsonErrorText(task.activity, message))
    if (task.showError) {
      Toast.makeText(task.activity, "Error :" + message.replace("org.json.JSONException:", ""), Toast.LENGTH_SHORT).show()
    }
  }
}
