/*
 * Callable that checks the editor's text as JSON and pretty-prints it through the formatter,
 * reporting each outcome with small runnables sent through runOnUiThread or View.post. The result
 * is an empty string on every path, so callers learn nothing from the return value. The preview is
 * made visible before parsing, and the outcome runnables then toast, write an error, or switch
 * back to the editor. The showError flag is read from this task by those runnables to decide
 * whether to toast.
 */
package garratro.turboeditor.activity

import android.widget.Toast
import app.text.lines.JsonFormatter
import org.apache.commons.lang3.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Callable

internal class FormatJsonTask(val activity: MainActivity, val showError: Boolean) : Callable<String> {
  override fun call(): String {
    // Empty input stops here with a toast and never shows the preview.
    if (StringUtils.isEmpty(MainActivity.editor(activity)?.text.toString())) {
      activity.runOnUiThread { Toast.makeText(activity, "Please enter some Json String to Format", Toast.LENGTH_SHORT).show() }
      return ""
    }
    // Queued before any parsing, so the preview is visible while the text is checked and the
    // outcome runnables can later swap back.
    MainActivity.previewView(activity)?.post(ShowPreview(activity))
    // The first non-blank character tells a JSON object from a JSON array
    val formatter: JsonFormatter? = MainActivity.formatter()
    // Characters up to the space are trimmed, so "\n {"a":1}" yields "{"; empty trimmed text gives
    // a null char, and its toString "null" matches neither bracket.
    val firstChar = formatter?.prepareInput(MainActivity.editor(activity)?.text.toString())?.trim { it <= ' ' }?.getOrNull(0).toString()
    // Same prepared, trimmed text as above; prepareInput is called a second time rather than
    // reusing the earlier result.
    val json = MainActivity.formatter()?.prepareInput(MainActivity.editor(activity)?.text.toString())?.trim { it <= ' ' }.toString()
    // Anything not opening with a brace or bracket, including empty trimmed text, goes to the
    // invalid-JSON runnable.
    if (firstChar != "{" && firstChar != "[") {
      activity.runOnUiThread(InvalidJsonToast(this))
    } else if (firstChar == "{") {
      try {
        // json is non-empty here because firstChar was "{", so the last index exists. Both
        // branches parse alike; only the reporting runnables differ, the check-syntax toast when
        // the text does not end in "}" and the valid toast when it does.
        if (json[json.length - 1] != '}') {
          // A failure in this constructor skips the inner catch and lands in the outer one at the
          // end of the object branch.
          val jsonObject = JSONObject(json)
          try {
            // toString(4) indents each nesting level by four spaces; a JSONException thrown in
            // this block is routed to handleJsonError instead of the outer catch.
            MainActivity.formatter()?.showFormatted(activity, jsonObject.toString(4))
            activity.runOnUiThread(CheckSyntaxToast(this))
          } catch (error: JSONException) {
            activity.runOnUiThread(ObjectParseErrorHandler(this, error))
          }
        } else {
          val jsonObject = JSONObject(json)
          try {
            MainActivity.formatter()?.showFormatted(activity, jsonObject.toString(4))
            activity.runOnUiThread(ValidObjectToast(this))
          } catch (error: JSONException) {
            activity.runOnUiThread(ValidObjectErrorHandler(this, error))
          }
        }
      } catch (error: JSONException) {
        // The exception's toString still carries the class prefix here; the error runnables strip
        // it before showing it.
        activity.runOnUiThread(ObjectJsonErrorToast(this, error.toString()))
      }
    } else if (firstChar == "[") {
      try {
        // Mirrors the object branch: the last character only chooses between the check-syntax and
        // valid runnables, with parsing done the same way.
        if (json[json.length - 1] != ']') {
          val jsonArray = JSONArray(json)
          try {
            MainActivity.formatter()?.showFormatted(activity, jsonArray.toString(4))
            activity.runOnUiThread(ArrayCheckSyntaxToast(this))
          } catch (error: JSONException) {
            activity.runOnUiThread(ArrayParseErrorHandler(this, error))
          }
        } else {
          val jsonArray = JSONArray(json)
          try {
            MainActivity.formatter()?.showFormatted(activity, jsonArray.toString(4))
            activity.runOnUiThread(ValidArrayToast(this))
          } catch (error: JSONException) {
            activity.runOnUiThread(ArrayEndParseErrorHandler(this, error))
          }
        }
      } catch (error: JSONException) {
        // The array constructor rejected the text; its message is shown as error text and, with
        // showError, as a toast.
        activity.runOnUiThread(ArrayParseErrorToast(this, error.toString()))
      } catch (e: Exception) {
        MainActivity.previewView(activity)?.post(ShowEditor(activity))
      }
    }
    // Always empty; the formatted text and messages reach the screen only through the calls above.
    return ""
  }
}
