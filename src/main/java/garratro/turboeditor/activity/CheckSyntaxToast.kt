/*
 * Toasts "Check Syntax" briefly, then posts to the preview view the runnable that restores the
 * editor.
 */
package garratro.turboeditor.activity

import android.widget.Toast

internal class CheckSyntaxToast(private val task: FormatJsonTask) : Runnable {
  override fun run() {
    Toast.makeText(task.activity, "Check Syntax", Toast.LENGTH_SHORT).show()
    MainActivity.previewView(task.activity)?.post(CheckSyntaxShowEditor(task.activity))
  }
}
