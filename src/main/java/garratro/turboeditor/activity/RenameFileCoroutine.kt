/*
 * On a successful rename, points the current document at the new file and refreshes the title and
 * the document list. It then deletes the stored record on the IO dispatcher and writes the editor
 * text to the file. On failure it shows a short toast.
 */
package garratro.turboeditor.activity

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import files.FileSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.strings.StringRes
import utils.extension
import utils.withoutExtension

fun MainActivity.renameFileCoroutine(renamed: Boolean?, old: String, new: String?) = run { // renames the current document and saves the editor text to it
  
  if (renamed == true) {

    val name :String =if (old == new) { // same name: keep the record's id and use a numbered name

      val id = currentDocument?.getId()
      documentAdapter?.removeDocument(currentDocument)
      lifecycleScope.launch(Dispatchers.IO) { updateIdCoroutine(id) }

      old.withoutExtension() +" (1)." + old.extension()

    } else new ?: ""

    // The file is looked up by name in the current directory. Name and URI are read back from that
    // file, so these three calls must stay in this order.
    currentDocument?.setFile( currentDocument?.getDirectory()?.findFile(name))
    currentDocument?.setName(currentDocument?.getFile()?.getName())
    currentDocument?.setUri(currentDocument?.getFile()?.getUri())

    supportActionBar?.title = currentDocument?.getTitle()

    documentAdapter?.upsertDocument(currentDocument)

    // The record is deleted on the IO dispatcher, and the save below does not wait for it.
    lifecycleScope.launch(Dispatchers.IO) { deleteRecordCoroutine() }

    if ((editText?.text != null) && editText?.text.toString().isNotEmpty()) // only save when there is text
      FileSaver.save(lifecycleScope, currentDocument?.getUri(), MainActivity.encoding, MainActivity.textConverter?.convert(editText?.text.toString()), {
        openDocument(currentDocument, true)
      })
  } else Toast.makeText(this, StringRes.file_cannot_be_renamed, Toast.LENGTH_SHORT).show()
}
