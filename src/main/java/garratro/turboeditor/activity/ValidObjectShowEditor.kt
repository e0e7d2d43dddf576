package garratro.turboeditor.activity

import android.view.View

/**
 * Brings the editor back after a well-formed object was formatted.
 */
internal class ValidObjectShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)
  }
}
