/*
 * Restores the editor after rejected input by hiding the preview, skipping any view that is null.
 */
package garratro.turboeditor.activity

import android.view.View

internal class InvalidJsonShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)
  }
}
