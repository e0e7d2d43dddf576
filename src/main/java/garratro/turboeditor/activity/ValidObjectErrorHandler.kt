/*
 * Forwards a caught JSON exception and the task's showError flag to handleJsonError.
 */
package garratro.turboeditor.activity

import org.json.JSONException

internal class ValidObjectErrorHandler(private val task: FormatJsonTask, private val error: JSONException) : Runnable {
  override fun run() {
    task.activity.handleJsonError(error, task.showError)
  }
}
