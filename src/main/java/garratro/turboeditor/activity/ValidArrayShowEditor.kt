package garratro.turboeditor.activity

import android.view.View

/**
 * Brings the editor back after a well-formed array was formatted.
 */
internal class ValidArrayShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)
  }
}
