/*
 * Merges a restored document list into the adapter, then shows the empty view only if no documents
 * remain.
 */
package garratro.turboeditor.activity

import android.view.View
import documents.OpenDocument

fun MainActivity.restoreListCoroutine(list: List<OpenDocument?>?) = run { // runs from onResume
  
  documentAdapter?.mergeDocuments(
    
    list?.filterNotNull()?.toMutableList() // drop nulls
      ?: mutableListOf()
  )
  (documentAdapter?.documents?.isEmpty() ?: false).apply { // no documents left
    
    // A null adapter hides the view.
    binding?.content?.emptyView?.visibility = (if (this) View.VISIBLE else View.GONE)
  }
}
