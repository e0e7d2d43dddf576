package files

import android.net.Uri
import garratro.turboeditor.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.charset.Charset

/**
 * Writes the editor's text to files.
 */
object FileSaver {

    /** Saves the editor's whole text where the JSON viewer reads it: tempData/jsonData.txt in the app's files. */
    fun prepare(activity: MainActivity) {
        val folder = File(activity.filesDir, "tempData")
        folder.mkdirs()
        File(folder, "jsonData.txt").writeText(MainActivity.textConverter.convert(MainActivity.editor(activity).text.toString()))
    }

    /** Writes the text to the file of the uri off the main thread, then runs then on the main thread. */
    fun save(scope: CoroutineScope, uri: Uri?, encoding: String, text: String?, then: () -> Unit) {
        scope.launch(Dispatchers.IO) {
            File(uri!!.path!!).writeText(text!!, Charset.forName(encoding))
            withContext(Dispatchers.Main) { then() }
        }
    }
}
