/*
 * Hides the JSON preview and makes the editor visible again, ignoring whichever view lookup
 * returns null.
 */
package garratro.turboeditor.activity

import android.view.View

internal class CheckSyntaxShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)
  }
}
