/*
 * Queues the editor-restoring step on the preview view, and toasts "Invalid Json" only when the
 * task's showError flag is set.
 */
package garratro.turboeditor.activity

import android.widget.Toast

internal class InvalidJsonToast(private val task: FormatJsonTask) : Runnable {
  override fun run() {
    MainActivity.previewView(task.activity)?.post(InvalidJsonShowEditor(task.activity))
    if (task.showError) {
      Toast.makeText(task.activity, "Invalid Json", Toast.LENGTH_SHORT).show()
    }
  }
}
