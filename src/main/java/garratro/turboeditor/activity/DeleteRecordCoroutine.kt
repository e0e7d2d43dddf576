package garratro.turboeditor.activity

import garratro.turboeditor.database.AppDatabase

fun MainActivity.deleteRecordCoroutine() = run { // runs on the IO dispatcher from renameFileCoroutine
  
  // Passes the current document as it is when this runs, possibly after the rename changed it.
  AppDatabase.getInstance(this).getDocumentDao().deleteRecord( currentDocument)
}
