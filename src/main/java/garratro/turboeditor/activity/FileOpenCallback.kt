package garratro.turboeditor.activity

import android.net.Uri

import app.text.tasks.ResultNotifier

import garratro.turboeditor.util.SelectedFile

internal class FileOpenCallback(
    absId: Int,
    private val activity: MainActivity,
    initialContent: Uri,
    trimRight: Int,
    private val file: SelectedFile?,
) : ResultNotifier.Listener {
    /**
     * The result value is ignored; the current file is always updated before the selected one is
     * opened.
     */
    override fun onResult(value: Boolean?) {
        activity.updateFile(MainActivity.getCurrentFile(), false)
        activity.openFile(file, "")
    }
}
