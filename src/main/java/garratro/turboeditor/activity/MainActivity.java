package garratro.turboeditor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlenex.jsonviewer.application.MyApp;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.documents.OpenDocumentsAdapter;
import app.paging.NavigationOverlay;
import app.paging.TextPaginator;
import app.strings.ViewIds;
import app.text.lines.JsonFormatter;
import documents.OpenDocument;
import editor.main.R;
import garratro.turboeditor.database.AppDatabase;
import garratro.turboeditor.util.SelectedFile;
import kotlin.Unit;
import utils.StringExtensionsKt;

/**
 * The editor: a document's text (in pages when it is long) under its name, and the recent
 * documents in the drawer. Its menu opens a file, formats the JSON, shows the JSON view and renames
 * the document; the page buttons move between pages.
 */
public class MainActivity extends AppCompatActivity
        implements TextPaginator.PageListener, NavigationOverlay.NavigationListener {

    /** The text a new document starts with. */
    private static final String EMPTY_FILE_MARKER = "";
    /** One background thread for loading, saving and the database, so they run in order. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static JsonFormatter fileHistory;
    public static ScrollView scrollView;
    public static String encoding = "UTF-8";
    /** Turns the editor's text (the page it shows) into the whole text. */
    public static TextConverter textConverter =
            text -> fileHistory == null ? text : fileHistory.prepareInput(text);
    private static SelectedFile currentFile;
    /** The extension of the file loaded last ("txt" for a new document). */
    private static String fileExtension;

    public AppCompatEditText editText;
    public DrawerLayout drawer;
    public OpenDocument currentDocument;
    public OpenDocumentsAdapter documentAdapter;
    public Binding binding;
    public final ActivityResultLauncher<Intent> jsonViewerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), EmptyResultCallback.INSTANCE);
    private final ActivityResultLauncher<Intent> selectFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onFileSelected);
    private View previewView;
    private TextView errorView;
    private NavigationOverlay navigation;
    /** The file the editor shows (null: a new document) and its whole text as loaded or saved. */
    private SelectedFile shownFile;
    private String savedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        editText = findViewById(R.id.editor);
        previewView = findViewById(R.id.preview);
        errorView = findViewById(R.id.errorView);
        scrollView = findViewById(R.id.scrollView);
        drawer = findViewById(R.id.drawer);
        binding = new Binding(this);
        documentAdapter = new OpenDocumentsAdapter(document -> {
            executor.execute(() -> RemoveRecentCoroutineKt.removeRecentCoroutine(this, document));
            return Unit.INSTANCE;
        }, document -> {
            openDocument(document, false);
            return Unit.INSTANCE;
        });
        RecyclerView recents = findViewById(R.id.recents);
        recents.setLayoutManager(new LinearLayoutManager(this));
        recents.setAdapter(documentAdapter);
        fileHistory = null;
        navigation = new NavigationOverlay(this, this, findViewById(R.id.fabPrev), findViewById(ViewIds.fabNext));
        openFile(null, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRecents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.open) {
            selectFileLauncher.launch(new Intent(this, SelectFileActivity.class));
        } else if (id == R.id.format) {
            new FormatJsonTask(this, true).call();
        } else if (id == R.id.jsonView) {
            JsonViewCoroutineKt.jsonViewCoroutine(this);
        } else if (id == R.id.rename) {
            askNewName();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void onFileSelected(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Uri uri = result.getData().getData();
            SelectedFile file = new SelectedFile(uri, result.getData().getStringExtra("FILE_PATH"), uri.getLastPathSegment());
            new FileOpenCallback(this, file).onResult(true);
        }
    }

    /** Loads the file (null: a new document) in the background under a progress dialog. */
    public void openFile(SelectedFile file, String text) {
        currentFile = file;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading));
        dialog.show();
        executor.submit(new FileLoadTask(this, file, new AtomicReference<>(text), EMPTY_FILE_MARKER,
                new AtomicReference<>(""), new AtomicReference<>(encoding), new AtomicBoolean(true),
                new AtomicReference<>(), dialog));
    }

    /** The loaded file is the one the editor shows: the drawer lists and marks it. */
    public void openFile(SelectedFile file) {
        shownFile = file;
        refreshRecents();
    }

    /** The file's text; the path, the writable flags and the text before do not change how it is read. */
    public String readFile(Uri uri, String path, boolean writable, String encoding, boolean canWrite, String text)
            throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return IOUtils.toString(in, encoding);
        }
    }

    /** Called off the main thread once the file is loaded: the editor shows it, read-only if the file is. */
    public void showFile(SelectedFile file, boolean editorShown, boolean previewShown) {
        runOnUiThread(() -> {
            editText.setVisibility(editorShown ? View.VISIBLE : View.GONE);
            previewView.setVisibility(previewShown ? View.VISIBLE : View.GONE);
            editText.setEnabled(!file.isReadOnly());
        });
    }

    /** After a failed read the editor stays on the file it shows. */
    public void finishLoading() {
        currentFile = shownFile;
    }

    /**
     * Saves the editor's whole text to the file if it changed since it was loaded or saved. The
     * flag the callers pass does not change that.
     */
    public void updateFile(SelectedFile file, boolean flag) {
        String text = textConverter.convert(editText.getText().toString());
        if (file != null && !text.equals(savedText)) {
            executor.execute(() -> {
                try {
                    FileUtils.writeStringToFile(new File(file.path), text, encoding);
                } catch (IOException e) {
                    runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
                }
            });
        }
    }

    /** A formatting error: the message in the error label, the editor back, and a toast when showError. */
    public void handleJsonError(JSONException error, boolean showError) {
        new ObjectJsonErrorText(this, error.toString()).run();
        if (showError) {
            Toast.makeText(this, "Error :" + error.toString().replace("org.json.JSONException:", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a recent document. Unless its text is saved already, the editor's text goes to the file
     * it shows first (FileOpenCallback).
     */
    public void openDocument(OpenDocument document, boolean saved) {
        currentDocument = document;
        drawer.closeDrawer(GravityCompat.START);
        SelectedFile file = new SelectedFile(document.getUri(), document.getUri().getPath(), document.getName());
        if (saved) {
            openFile(file, "");
        } else {
            new FileOpenCallback(this, file).onResult(true);
        }
    }

    /** The drawer lists the recent documents; the current document is the row of the file shown. */
    public void refreshRecents() {
        executor.execute(() -> {
            List<OpenDocument> documents = db().getDocumentDao().getDocuments();
            runOnUiThread(() -> {
                RestoreListCoroutineKt.restoreListCoroutine(this, documents);
                currentDocument = null;
                for (OpenDocument document : documentAdapter.getDocuments()) {
                    if (shownFile != null && document.getUri().equals(shownFile.uri)) {
                        currentDocument = document;
                    }
                }
                documentAdapter.setSelectedDocument(currentDocument);
            });
        });
    }

    public AppDatabase db() {
        return AppDatabase.getInstance(this);
    }

    private void askNewName() {
        EditText name = new EditText(this);
        name.setText(currentDocument == null ? "" : currentDocument.getName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.rename)
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> rename(name.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Renames the current document's file in its folder. Renamed to its own name it becomes
     * "name (1).ext", as a documents provider names it; a name another file has is refused.
     */
    private void rename(String name) {
        OpenDocument document = currentDocument;
        String old = document == null ? "" : document.getName();
        String target = name.equals(old)
                ? StringExtensionsKt.withoutExtension(old) + " (1)." + StringExtensionsKt.extension(old) : name;
        boolean renamed = document != null && document.getDirectory().findFile(target) == null
                && document.getFile().renameTo(target);
        RenameFileCoroutineKt.renameFileCoroutine(this, renamed, old, name);
    }

    @Override
    public void onPageChanged(int page) {
        editText.setText(fileHistory.getCurrentLine());
        scrollView.post(ScrollToTop.INSTANCE);
        // Shows the buttons there are pages for, without the overlay's 2 s hide.
        navigation.setControlsVisible(false);
    }

    @Override
    public boolean isPrevVisible() {
        return fileHistory != null && fileHistory.hasPreviousLine();
    }

    @Override
    public boolean isNextVisible() {
        return fileHistory != null && fileHistory.hasNextLine();
    }

    @Override
    public void next() {
        fileHistory.setCurrentLineText(editText.getText().toString());
        fileHistory.nextLine();
    }

    @Override
    public void previous() {
        fileHistory.setCurrentLineText(editText.getText().toString());
        fileHistory.previousLine();
    }

    /** A long press on a page button does nothing. */
    @Override
    public void onLongPress() {
    }

    public static View previewView(MainActivity activity) {
        return activity.previewView;
    }

    public static AppCompatEditText editor(MainActivity activity) {
        return activity.editText;
    }

    public static TextView errorView(MainActivity activity) {
        return activity.errorView;
    }

    public static ScrollView scrollView() {
        return scrollView;
    }

    public static JsonFormatter formatter() {
        return fileHistory;
    }

    public static void setFileExtension(String extension) {
        fileExtension = extension;
    }

    /** Called off the main thread: the loaded file joins the recent documents (a new document does not). */
    public static void addToRecentFiles(SelectedFile file) {
        if (file != null) {
            AppDatabase.getInstance(MyApp.getInstance()).getDocumentDao()
                    .addToRecentFiles(new OpenDocument(null, file.uri, file.name));
        }
    }

    public static void setFileHistory(JsonFormatter history) {
        fileHistory = history;
    }

    public static JsonFormatter getFileHistory() {
        return fileHistory;
    }

    public static SelectedFile getCurrentFile() {
        return currentFile;
    }

    public static SelectedFile currentFile() {
        return currentFile;
    }

    /** The history was just made from this text: the editor shows its first page. */
    public static void setFileText(String text) {
        fileHistory.goToLine(0);
    }

    /** What the editor holds now counts as saved. */
    public static void resetEditedState(MainActivity activity) {
        activity.savedText = textConverter.convert(activity.editText.getText().toString());
    }

    public interface TextConverter {
        String convert(String text);
    }

    /** The views the drawer's tasks reach: binding.content.emptyView. */
    public static final class Binding {
        public final Content content;

        Binding(MainActivity activity) {
            content = new Content(activity.findViewById(R.id.emptyView));
        }
    }

    public static final class Content {
        public final View emptyView;

        Content(View emptyView) {
            this.emptyView = emptyView;
        }
    }
}
