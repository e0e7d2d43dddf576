/*
 * Makes the activity's ViewIds.fabNext view visible; that view must exist in the current layout.
 */
package garratro.turboeditor.activity

import android.view.View
import app.strings.ViewIds

internal class ShowFabNext(private val task: FileLoadTask) : Runnable {
  override fun run() {
    task.activity.findViewById<View>(ViewIds.fabNext).setVisibility(View.VISIBLE)
  }
}
