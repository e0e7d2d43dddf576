package garratro.turboeditor.activity

import android.view.View

/**
 * Shown after an array that parsed but did not end with "]".
 */
internal class ArrayCheckSyntaxShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    val view = MainActivity.previewView(activity)
    view?.setVisibility(View.GONE)

    val text = MainActivity.editor(activity)
    text?.setVisibility(View.VISIBLE)
  }
}
