/*
 * Loads a selected file's text on a background thread and hands the results to the caller through
 * shared atomic references. call() first fills the name, the extension, the writable flag and the
 * text, or stores an error message and clears the text. It then waits until the start drawer is
 * closed. Only after that does it post UI updates: it hides the progress dialog, then either shows
 * the error toast or rebuilds the file history, updates the title and shows the current file.
 */
package garratro.turboeditor.activity

import android.app.ProgressDialog
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity

import app.text.lines.JsonFormatter

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import org.apache.commons.io.FilenameUtils

import garratro.turboeditor.util.SelectedFile

internal class FileLoadTask(
    internal val activity: MainActivity,
    internal val selectedFile: SelectedFile?,
    internal val fileText: AtomicReference<String>,
    internal val emptyFileMarker: String,
    internal val fileName: AtomicReference<String>,
    internal val encoding: AtomicReference<String>,
    internal val writable: AtomicBoolean,
    internal val errorMessage: AtomicReference<String?>,
    internal val progressDialog: ProgressDialog
) : Callable<String> {

    override fun call(): String {
        try {
            // With no selected file, or a null or empty URI, no read happens: an empty document
            // takes the empty-file marker and the "txt" extension.
            if (selectedFile != null && selectedFile.uri != null && selectedFile.uri != Uri.EMPTY) {
                val filePath = selectedFile.path
                // When there is no path, the name comes from the selected file itself, and
                // readFile gets false and the writable flag as it was passed in.
                if (TextUtils.isEmpty(filePath)) {
                    fileName.set(selectedFile.name)
                    MainActivity.setFileExtension(FilenameUtils.getExtension(fileName.get()).toLowerCase())
                    fileText.set(
                        activity.readFile(
                            selectedFile.uri,
                            filePath,
                            false,
                            encoding.get(),
                            writable.get(),
                            fileText.get()
                        )
                    )
                } else {
                    fileName.set(FilenameUtils.getName(filePath))
                    MainActivity.setFileExtension(FilenameUtils.getExtension(fileName.get()).toLowerCase())
                    // With a path, the writable flag comes from the read-only check, and
                    // readFile's third argument follows that flag.
                    writable.set(!selectedFile.isReadOnly())

                    if (writable.get()) {
                        fileText.set(
                            activity.readFile(
                                selectedFile.uri,
                                filePath,
                                true,
                                encoding.get(),
                                writable.get(),
                                fileText.get()
                            )
                        )
                    } else {
                        fileText.set(
                            activity.readFile(
                                selectedFile.uri,
                                filePath,
                                false,
                                encoding.get(),
                                writable.get(),
                                fileText.get()
                            )
                        )
                    }
                }
            } else {
                MainActivity.setFileExtension("txt")
                fileText.set(emptyFileMarker)
            }

            // This runs in the empty-document case as well, so selectedFile may be null here.
            MainActivity.addToRecentFiles(selectedFile)
        } catch (e: Exception) {
            // An exception without a message is reported by its name, so the error branch below runs.
            errorMessage.set(e.message ?: e.toString())
            // The text is cleared so a failed load does not keep the previous content.
            fileText.set("")
        }

        // Wait while the drawer at the start edge is still open
        while (activity.drawer?.isDrawerOpen(Gravity.START) == true) {
            try {
                // The thread polls every 50 ms, and an interrupt is only printed, so the loop
                // still waits until the drawer closes.
                Thread.sleep(50)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }

        // The progress dialog is hidden on both the error path and the success path.
        activity.runOnUiThread(ProgressHideTask(this))

        // A null or empty error message counts as success.
        if (!TextUtils.isEmpty(errorMessage.get())) {
            activity.runOnUiThread(CompletionToast(this))
        } else {
            MainActivity.setFileHistory(JsonFormatter(activity, activity, fileText.get()))
            val fileHistory = MainActivity.getFileHistory()
            // A null history counts as zero items, so the next button appears only from two items
            // upward.
            if ((fileHistory?.getItems()?.size ?: 0) > 1) {
                activity.runOnUiThread(ShowFabNext(this))
            }
            activity.runOnUiThread(UpdateTitleTask(this))
            if (MainActivity.getCurrentFile() != null) {
                activity.showFile(MainActivity.getCurrentFile(), true, false)
            }
        }

        // The result travels through the shared references, and the return value is always an
        // empty string.
        return ""
    }
}
