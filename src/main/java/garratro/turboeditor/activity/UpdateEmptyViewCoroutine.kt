package garratro.turboeditor.activity

import android.view.View
import documents.OpenDocument

fun MainActivity.updateEmptyViewCoroutine(document: OpenDocument) = run { // updates the screen after a recent document was removed
  
  // Compared by URI, so a different object for the same file still clears the current document.
  if (currentDocument?.getUri() == document.getUri()) currentDocument = null // same file as the removed one
  
  refreshRecents()
  
  ((documentAdapter?.documents?.isEmpty() ?: false).apply { // no documents left
    
    // Null adapter or list counts as not empty, so the empty view stays hidden.
    binding?.content?.emptyView?.visibility = (if (this) View.VISIBLE else View.GONE)
  })
}
