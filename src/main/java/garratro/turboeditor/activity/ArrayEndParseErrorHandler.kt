/*
 * Forwards a caught JSON exception, with the task's showError flag, to the activity's
 * handleJsonError.
 */
package garratro.turboeditor.activity

import org.json.JSONException

internal class ArrayEndParseErrorHandler(private val task: FormatJsonTask, private val error: JSONException) : Runnable {
  override fun run() {
    task.activity.handleJsonError(error, task.showError)
  }
}
