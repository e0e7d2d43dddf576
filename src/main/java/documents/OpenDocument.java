/*
 * Room keeps one row per document in the documents table, and the unique uri index allows each uri
 * at most once; the constructor also builds file and folder handles from the uri's path, which are
 * not stored and are built again whenever Room makes an object from a row.
 */
package documents;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.File;

/**
 * A document the editor opened: the record of the recent documents, with the file and the folder
 * it is in.
 */
@Entity(tableName = "documents", indices = @Index(value = "uri", unique = true))
public class OpenDocument {

    /**
     * Null lets Room assign the next id on insert, and the recents list is ordered by these ids.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private Uri uri;
    private String name;
    @Ignore
    private DocumentFile file;
    @Ignore
    private DocumentFile directory;

    public OpenDocument(Integer id, Uri uri, String name) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        // For a path such as /sdcard/notes/a.json, file is a.json and directory is /sdcard/notes;
        // setUri and setName later rebuild neither.
        File path = new File(uri.getPath());
        file = DocumentFile.fromFile(path);
        directory = DocumentFile.fromFile(path.getParentFile());
    }

    public Integer getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DocumentFile getFile() {
        return file;
    }

    public void setFile(DocumentFile file) {
        this.file = file;
    }

    public DocumentFile getDirectory() {
        return directory;
    }

    /** The editor's title while the document is open. */
    public String getTitle() {
        return name;
    }
}
