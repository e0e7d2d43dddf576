package garratro.turboeditor.activity

import android.widget.Toast

internal class ValidObjectToast(private val task: FormatJsonTask) : Runnable {
  override fun run() {
    // This toast shows only when showError is set. The editor switch below always happens.
    if (task.showError) {
      Toast.makeText(task.activity, "Valid Json", Toast.LENGTH_SHORT).show()
    }
    val view = MainActivity.previewView(task.activity)
    if (view != null) {
      view.post(ValidObjectShowEditor(task.activity))
    }
  }
}
