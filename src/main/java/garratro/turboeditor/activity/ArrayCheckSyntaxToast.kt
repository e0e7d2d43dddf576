/*
 * Shows a short "Check Syntax" toast, then queues on the preview view the step that brings the
 * editor back.
 */
package garratro.turboeditor.activity

import android.widget.Toast

internal class ArrayCheckSyntaxToast(private val task: FormatJsonTask) : Runnable {
  override fun run() {
    Toast.makeText(task.activity, "Check Syntax", Toast.LENGTH_SHORT).show()
    MainActivity.previewView(task.activity)?.post(ArrayCheckSyntaxShowEditor(task.activity))
  }
}
