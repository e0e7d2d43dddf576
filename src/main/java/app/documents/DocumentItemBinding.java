/*
 * Wraps one recent-document row: bind looks up its name label and delete button once, so callers
 * read fields instead of searching the view tree again.
 */
package app.documents;

import android.view.View;
import android.widget.TextView;

import app.R;

/**
 * The views of a row of the recent documents (layout drawer_list).
 */
public final class DocumentItemBinding {

    public final View root;
    public final TextView documentName;
    public final View deleteButton;

    private DocumentItemBinding(View root) {
        this.root = root;
        documentName = root.findViewById(R.id.documentName);
        deleteButton = root.findViewById(R.id.deleteButton);
    }

    public static DocumentItemBinding bind(View root) {
        return new DocumentItemBinding(root);
    }
}
