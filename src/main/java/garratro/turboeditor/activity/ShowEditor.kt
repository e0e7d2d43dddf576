/*
 * Hides the preview and shows the editor again, doing nothing for a view whose lookup is null.
 */
package garratro.turboeditor.activity

import android.view.View

internal class ShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)
  }
}
