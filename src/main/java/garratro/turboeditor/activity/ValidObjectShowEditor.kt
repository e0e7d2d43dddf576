/*
 * Brings the editor back after an object passed the check, hiding the preview and skipping null
 * views.
 */
package garratro.turboeditor.activity

import android.view.View

internal class ValidObjectShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)
  }
}
