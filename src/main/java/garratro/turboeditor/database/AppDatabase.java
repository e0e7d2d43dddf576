/*
 * Keeps one Room database of opened documents per process, built on first use from the application
 * context, and stores each Uri as its string form through the two converters.
 */
package garratro.turboeditor.database;

import android.content.Context;
import android.net.Uri;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import documents.OpenDocument;

/**
 * The editor's database: the documents it opened.
 */
@Database(entities = {OpenDocument.class}, version = 1, exportSchema = false)
@TypeConverters(AppDatabase.class)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    // synchronized makes callers on different threads share a single build.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "documents.db").build();
        }
        return instance;
    }

    public abstract DocumentDao getDocumentDao();

    @TypeConverter
    public static String fromUri(Uri uri) {
        // Null stays null both ways, so a row with no uri reads back as a null Uri.
        return uri == null ? null : uri.toString();
    }

    @TypeConverter
    public static Uri toUri(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }
}
