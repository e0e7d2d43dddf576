/*
 * Passes a caught JSON exception and the task's showError flag on to handleJsonError.
 */
package garratro.turboeditor.activity

import org.json.JSONException

internal class ArrayParseErrorHandler(private val task: FormatJsonTask, private val error: JSONException) : Runnable {
  override fun run() {
    task.activity.handleJsonError(error, task.showError)
  }
}
