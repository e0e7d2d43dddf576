/*
 * Hides the load task's progress dialog, unless the activity is already finishing.
 */
package garratro.turboeditor.activity

internal class ProgressHideTask(private val task: FileLoadTask) : Runnable {
  override fun run() {
    if (!task.activity.isFinishing) {
      task.progressDialog.hide()
    }
  }
}
