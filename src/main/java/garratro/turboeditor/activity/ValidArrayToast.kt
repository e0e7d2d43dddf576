/*
 * Toasts "Valid Json" only when showError is set, then in every case queues the step that swaps
 * the preview back to the editor.
 */
package garratro.turboeditor.activity

import android.widget.Toast

internal class ValidArrayToast(private val task: FormatJsonTask) : Runnable {
  override fun run() {
    if (task.showError) {
      Toast.makeText(task.activity, "Valid Json", Toast.LENGTH_SHORT).show()
    }
    MainActivity.previewView(task.activity)?.post(ValidArrayShowEditor(task.activity))
  }
}
