package garratro.turboeditor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the folders and files of the device's storage. A folder opens its list; a file is the
 * result: its uri as data and its path in "FILE_PATH". Back leaves with RESULT_CANCELED.
 */
public class SelectFileActivity extends AppCompatActivity {

    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> select(files.get(position)));
        setContentView(list);
        select(Environment.getExternalStorageDirectory());
    }

    private void select(File file) {
        if (file.isDirectory()) {
            setTitle(file.getPath());
            File[] children = file.listFiles();
            files.clear();
            files.addAll(Arrays.asList(children == null ? new File[0] : children));
            // Folders first, each group by name.
            files.sort(Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
            adapter.clear();
            for (File f : files) {
                adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
            }
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)).putExtra("FILE_PATH", file.getPath()));
            finish();
        }
    }
}
