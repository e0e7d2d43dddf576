package garratro.turboeditor.activity

import android.view.View

/**
 * Shown after input that starts with neither "{" nor "[", hiding the preview again.
 */
internal class InvalidJsonShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)
  }
}
