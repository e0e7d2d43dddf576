/*
 * Opposite of the editor-restoring runnables: makes the preview visible and hides the editor,
 * skipping any null view.
 */
package garratro.turboeditor.activity

import android.view.View

internal class ShowPreview(private val activity: MainActivity) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.VISIBLE)

    MainActivity.editor(activity)?.setVisibility(View.GONE)
  }
}
