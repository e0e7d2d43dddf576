package garratro.turboeditor.activity

import garratro.turboeditor.database.AppDatabase

fun MainActivity.updateIdCoroutine(id: Int?) = run { // runs on the IO dispatcher from renameFileCoroutine
  
  // Reads the id captured before the document was removed from the adapter.
  AppDatabase.getInstance(this).getDocumentDao().updateId( id)
}
