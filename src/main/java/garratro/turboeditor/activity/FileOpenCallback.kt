/*
 * Whenever a result arrives, whatever its value, refreshes the current file and then opens the
 * stored file with an empty second argument.
 */
package garratro.turboeditor.activity

import app.text.tasks.ResultNotifier

import garratro.turboeditor.util.SelectedFile

internal class FileOpenCallback(
    private val activity: MainActivity,
    private val file: SelectedFile?,
) : ResultNotifier.Listener {
    override fun onResult(value: Boolean?) {
        activity.updateFile(MainActivity.getCurrentFile(), false)
        activity.openFile(file, "")
    }
}
