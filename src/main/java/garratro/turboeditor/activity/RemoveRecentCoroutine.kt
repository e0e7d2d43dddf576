package garratro.turboeditor.activity

import androidx.lifecycle.lifecycleScope
import documents.OpenDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MainActivity.removeRecentCoroutine(document: OpenDocument) = run { // removes a recent document, then updates the screen on the main thread
  
  // If db() returns null nothing is removed, but the screen is still updated.
  db()?.getDocumentDao()?.removeRecent(document)
  
  // The screen update goes to the main thread because this may run off it.
  lifecycleScope.launch(Dispatchers.Main) { updateEmptyViewCoroutine(document) }
}
