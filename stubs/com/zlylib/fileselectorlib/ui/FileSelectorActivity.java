// Stand-in for FileSelectorActivity of fileselectorlib (com.zlylib:fileselectorlib, not served here): a plain in-app file browser.
package com.zlylib.fileselectorlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.config.StorageConfig;

/**
 * Lists the folders and the files with one of the configured extensions under the configured
 * directory (StorageConfig, the copy of the library's options the app fills before starting this
 * screen). A tap on a folder opens it, back goes up, files are checked up to the configured count,
 * and OK returns their paths under "extra_result_selection" with RESULT_OK.
 */
public class FileSelectorActivity extends Activity {
    private final ArrayList<File> entries = new ArrayList<>();
    public final ArrayList<String> selected = new ArrayList<>();
    private File root;
    private File current;
    private ListView listView;
    private TextView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StorageConfig config = StorageConfig.Holder.instance;
        root = new File(config.getDirectory());
        current = root;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        layout.addView(pathView);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        layout.addView(ok);
        setContentView(layout);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                listView.setItemChecked(position, false);
                open(file);
                return;
            }
            String path = file.getAbsolutePath();
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= Math.max(1, config.retries)) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, String.valueOf(config.retries), Toast.LENGTH_SHORT).show();
            } else {
                selected.add(path);
            }
        });
        ok.setOnClickListener(view -> {
            if (selected.isEmpty()) {
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_result_selection", new ArrayList<>(selected));
            setResult(RESULT_OK, intent);
            finish();
        });
        open(current);
    }

    private void open(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        String[] extensions = StorageConfig.Holder.instance.getPaths();
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (file.isHidden()) {
                    continue;
                }
                if (file.isDirectory() || matches(file.getName(), extensions)) {
                    entries.add(file);
                }
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < entries.size(); i++) {
            listView.setItemChecked(i, selected.contains(entries.get(i).getAbsolutePath()));
        }
    }

    private static boolean matches(String name, String[] extensions) {
        if (extensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        File parent = current.getParentFile();
        if (!current.equals(root) && parent != null) {
            open(parent);
        } else {
            super.onBackPressed();
        }
    }
}
