/*
 * Shows the open documents in a RecyclerView and renders the selected one in bold. The adapter
 * owns the mutable documents list. Callers change it through removeDocument, mergeDocuments and
 * upsertDocument, which match entries by uri and send the matching notify calls. Row taps and
 * delete taps go through the view holder, which updates the list and then runs the constructor
 * callbacks.
 */
package app.documents

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import documents.OpenDocument

class OpenDocumentsAdapter(
    val deleteCallback: (OpenDocument) -> Unit,
    val clickCallback: (OpenDocument) -> Unit,
) : RecyclerView.Adapter<OpenDocumentsAdapter.DocumentViewHolder>() {
    val documents = mutableListOf<OpenDocument>()
    /**
     * Compared by uri during bind; null leaves every row in normal weight.
     */
    var selectedDocument: OpenDocument? = null

    inner class DocumentViewHolder(private val binding: DocumentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun handleItemClick(adapter: OpenDocumentsAdapter, item: OpenDocument, view: View) {
            adapter.clickCallback(item)
            adapter.selectedDocument = item
            // The previously selected row's position is not stored, so every row is rebound to
            // move the bold typeface.
            adapter.notifyItemRangeChanged(0, adapter.documents.size)
        }

        private fun handleDeleteClick(
            adapter: OpenDocumentsAdapter,
            item: OpenDocument,
            holder: DocumentViewHolder,
            view: View,
        ) {
            // Removal here uses equality, not uri. The list changes before the notify call, and
            // deleteCallback runs last with the removed item.
            adapter.documents.remove(item)
            adapter.notifyItemRemoved(holder.bindingAdapterPosition)
            adapter.deleteCallback(item)
        }

        fun bind(item: OpenDocument) {
            // Every bind sets a typeface, so a recycled row never keeps bold from an earlier item.
            if (selectedDocument?.uri == item.uri) {
                binding.documentName.setTypeface(null, Typeface.BOLD)
            } else {
                binding.documentName.setTypeface(null, Typeface.NORMAL)
            }

            binding.documentName.text = item.name
            binding.documentName.setOnClickListener { handleItemClick(this@OpenDocumentsAdapter, item, it) }
            binding.deleteButton.setOnClickListener {
                handleDeleteClick(
                    this@OpenDocumentsAdapter, item, this, it
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return documents.size
    }

    fun removeDocument(document: OpenDocument?) {
        // When no entry shares the uri, nothing is removed, but the full-range refresh below still
        // runs.
        documents.find { it.uri == document?.uri }?.also {
            val index = documents.indexOf(it)
            documents.remove(it)
            notifyItemRemoved(index)
        }
        notifyItemRangeChanged(0, documents.size)
    }

    /**
     * Replaces same-uri entries in place and appends new ones. Entries missing from the input are
     * kept, so with [A,B] and input [B',C] the list becomes [A,B',C].
     */
    fun mergeDocuments(currentOpenedDocuments: List<OpenDocument>) {
        currentOpenedDocuments.forEach {
            val prevDocument = documents.find { od -> od.uri == it.uri }
            if (prevDocument != null) {
                val index = documents.indexOf(prevDocument)
                if (index != -1) {
                    documents[index] = it
                    notifyItemChanged(index)
                } else {
                    documents.add(it)
                    notifyItemInserted(documents.size - 1)
                }
            } else {
                documents.add(it)
                notifyItemInserted(documents.size - 1)
            }
        }
    }

    /**
     * Null does nothing. Otherwise the document replaces its same-uri entry or is appended, and in
     * both cases it becomes selected.
     */
    fun upsertDocument(document: OpenDocument?) {
        val prevDocument = documents.find { it.uri == document?.uri }
        val index = if (prevDocument != null) documents.indexOf(prevDocument) else -1
        if (index != -1) {
            if (document != null) {
                documents[index] = document
                notifyItemChanged(index)
                selectedDocument = document
                notifyItemRangeChanged(0, documents.size)
            }
        } else {
            //if document is not null
            if (document != null) {
                documents.add(document)
                notifyItemInserted(documents.size - 1)
                selectedDocument = document
                notifyItemRangeChanged(0, documents.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself.
        return DocumentViewHolder(DocumentItemBinding.bind(inflater.inflate(R.layout.drawer_list, parent, false)))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {

        holder.bind(documents[position])

    }

}
