/*
 * Applies a finished file load: stores the loaded text, reopens the current file if one is set,
 * resets the edited state, and titles the action bar.
 */
package garratro.turboeditor.activity

import app.strings.StringRes

internal class UpdateTitleTask(private val task: FileLoadTask) : Runnable {
  override fun run() {
    MainActivity.setFileText(task.fileText.get())
    if (MainActivity.currentFile() != null) {
      task.activity.openFile(MainActivity.currentFile())
    }
    MainActivity.resetEditedState(task.activity)
    if (task.activity.supportActionBar != null) {
      val name = task.fileName.get()
      // An empty file name falls back to the new_file string resource as the title.
      if (name.isEmpty()) {
        task.activity.supportActionBar?.setTitle(StringRes.new_file)
      } else {
        task.activity.supportActionBar?.setTitle(task.fileName.get())
      }
    }
  }
}
