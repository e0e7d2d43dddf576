package garratro.turboeditor.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import documents.OpenDocument;

/**
 * The records of the documents the editor opened.
 */
@Dao
public interface DocumentDao {

    /** The recent documents, in the order they were first opened. */
    @Query("SELECT * FROM documents ORDER BY id")
    List<OpenDocument> getDocuments();

    /** A file already among the recents keeps its record. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void addToRecentFiles(OpenDocument document);

    @Delete
    void removeRecent(OpenDocument document);

    /**
     * After a rename: the record's row under the old name is deleted and the document is written
     * again under the same id, with its new uri and name. A row the new uri had (uri is unique)
     * goes too.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void deleteRecord(OpenDocument document);

    /**
     * Renamed to its own name: the record keeps this id. deleteRecord writes the new name under it,
     * so there is nothing to change here.
     */
    default void updateId(Integer id) {
    }
}
