package garratro.turboeditor.activity

import android.view.View

/**
 * Hides the preview and shows the editor. Either view may be absent.
 */
internal class ShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)
  }
}
