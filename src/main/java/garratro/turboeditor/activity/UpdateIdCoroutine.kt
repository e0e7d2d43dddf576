package garratro.turboeditor.activity

import kotlin.jvm.internal.Ref
import garratro.turboeditor.database.AppDatabase

fun MainActivity.updateIdCoroutine(refId: Ref.ObjectRef<Int?>) = run { // runs on the IO dispatcher from renameFileCoroutine
  
  // Reads the id captured before the document was removed from the adapter.
  AppDatabase.getInstance(this).getDocumentDao().updateId( refId.element)
}
