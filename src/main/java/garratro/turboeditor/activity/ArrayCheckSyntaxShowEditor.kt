/*
 * Swaps the screen from the JSON preview back to the editor, skipping any view whose lookup
 * returns null.
 */
package garratro.turboeditor.activity

import android.view.View

internal class ArrayCheckSyntaxShowEditor(private val activity: MainActivity) : Runnable {
  override fun run() {
    MainActivity.previewView(activity)?.setVisibility(View.GONE)

    MainActivity.editor(activity)?.setVisibility(View.VISIBLE)
  }
}
