/*
 * Queues the error-text update on the preview view, and also toasts the prefix-stripped message,
 * but only when the task's showError flag is set.
 */
package garratro.turboeditor.activity

import android.widget.Toast

internal class ArrayParseErrorToast(private val task: FormatJsonTask, private val message: String) : Runnable {
  override fun run() {
    MainActivity.previewView(task.activity)?.post(ArrayParseErrorText(task.activity, message))
    if (task.showError) {
      Toast.makeText(task.activity, "Error :" + message.replace("org.json.JSONException:", ""), Toast.LENGTH_SHORT).show()
    }
  }
}
