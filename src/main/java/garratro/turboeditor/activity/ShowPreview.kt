package garratro.turboeditor.activity

import android.view.View

/**
 * The reverse of ShowEditor: the preview becomes visible and the editor is hidden.
 */
internal class ShowPreview(private val activity: MainActivity) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.VISIBLE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.GONE)
  }
}
