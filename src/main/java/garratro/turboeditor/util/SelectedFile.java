package garratro.turboeditor.util;

import android.net.Uri;

import java.io.File;

/**
 * A file the editor opens: its uri, its path on the device and its name.
 */
public class SelectedFile {

    public final Uri uri;
    public final String path;
    public final String name;

    public SelectedFile(Uri uri, String path, String name) {
        this.uri = uri;
        this.path = path;
        this.name = name;
    }

    public boolean isReadOnly() {
        return !new File(path).canWrite();
    }
}
