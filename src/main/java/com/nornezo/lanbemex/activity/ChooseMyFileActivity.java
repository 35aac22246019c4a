/*
 * Lets the user browse the library folder by folder and pick up to maxCount entries. openFolder
 * lists a folder off the main thread through FileListCallback and hands the result to
 * FileListConsumer on the main thread; taps go through MultiActionHandler. The selection is kept
 * twice, by id in selectedFiles and in pick order in selectedIds, and refresh redraws the title,
 * count and OK button from it. Back climbs by parentId, and a locked folder is reopened from
 * onActivityResult.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nornezo.lanbemex.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.filelist.MyFileAdapter;
import app.listener.BaseActivity;
import app.listener.FileListCallback;
import app.listener.FileListConsumer;
import app.listener.MultiActionHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtil;

/**
 * Picks library files (or folders) and returns their ids, in the order picked, under
 * "result_myfile". Extras: max_count (how many may be picked), filter_types (FileType names that
 * may be listed; folders always are, so they can be opened), filter_blacklist (ids never listed),
 * is_folder_selectable and start_from_root (start at a single root entry, so the top level itself
 * can be picked as a folder).
 */
@Route(path = "/lanbemex/chooseMyFile")
public final class ChooseMyFileActivity extends BaseActivity {
    /**
     * Only a result under this code is read as a lock-screen answer.
     */
    public static final int REQUEST_CODE = 11111;
    public static final int DEFAULT_ID = -1;

    public MyFileAdapter adapter;
    /**
     * null means back closes the chooser; an id of -1 marks the top level.
     */
    public MyFile currentFolder;
    /**
     * Null when no filter_types extra was sent.
     */
    public List<FileType> allowedTypes;
    public List<Integer> excludedIds;
    /**
     * Keyed by id for the membership test in isSelected.
     */
    public final LinkedHashMap<Integer, MyFile> selectedFiles = new LinkedHashMap<>();
    /**
     * Its order is the pick order that the result returns and that indexOfSelected reports.
     */
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    public int maxCount = 1;
    public boolean startFromRoot;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public Button okButton;

    @Override
    public final void setupView(Bundle bundle) {
        setContentView(R.layout.choose_myfile);
        toolbar = findViewById(R.id.choose_toolbar);
        recyclerView = findViewById(R.id.choose_list);
        emptyView = findViewById(R.id.choose_empty);
        okButton = findViewById(R.id.choose_ok);

        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_count", 1);
        ArrayList<String> types = intent.getStringArrayListExtra("filter_types");
        if (types != null) {
            allowedTypes = new ArrayList<>();
            for (String type : types) {
                // FileType.valueOf throws IllegalArgumentException for a name that matches no
                // constant exactly.
                allowedTypes.add(FileType.valueOf(type));
            }
        }
        excludedIds = intent.getIntegerArrayListExtra("filter_blacklist");
        boolean folderSelectable = intent.getBooleanExtra("is_folder_selectable", false);
        startFromRoot = intent.getBooleanExtra("start_from_root", false);

        toolbar.setNavigationIcon(R.drawable.hz);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        adapter = new MyFileAdapter(this, folderSelectable, maxCount);
        adapter.listener = new MultiActionHandler(this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        okButton.setOnClickListener(view -> {
            // Guard for an empty pick: it shows a toast instead of a result, though refresh also
            // disables the button then.
            if (selectedIds.isEmpty()) {
                ToastUtil.makeText(this, getString(R.string.u7), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent result = new Intent();
            // A new list, so the returned ids do not change with later edits to selectedIds.
            result.putIntegerArrayListExtra("result_myfile", new ArrayList<>(selectedIds));
            setResult(RESULT_OK, result);
            finish();
        });

        // Runs before any listing arrives, so the title starts at the top-level name and, with
        // max_count 3, the subtitle reads 0/3.
        refresh();
        openFolder(startFromRoot ? -2 : -1, null);
    }

    /**
     * -2 lists only the root entry, -1 the top level, any other id that folder's children.
     */
    public final void openFolder(int folderId, MyFile folder) {
        // Listing runs on the io scheduler and delivery on the main thread; with ON_ERROR_MISSING
        // a failure goes to RxJavaPlugins as an unhandled error.
        new ObservableCreate<>(new FileListCallback(this, folderId, folder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileListConsumer(this, 0), Functions.ON_ERROR_MISSING);
    }

    public final boolean isSelected(int id) {
        return selectedFiles.containsKey(id);
    }

    public final int indexOfSelected(int id) {
        // -1 when the id is not picked; otherwise its 0-based pick position, so the second pick
        // gives 1.
        return selectedIds.indexOf(id);
    }

    /**
     * Title shows the folder and how many of the allowed picks are used.
     */
    public final void refresh() {
        // Both null and id -1 show the top-level name from resources.
        String folderName = currentFolder == null || currentFolder.id == -1 ? getString(R.string.t0) : currentFolder.title;
        toolbar.setTitle(folderName);
        toolbar.setSubtitle(selectedIds.size() + "/" + maxCount);
        okButton.setEnabled(!selectedIds.isEmpty());
    }

    public final void updateEmptyView() {
        // Must run after each listing fills the adapter, since it reads the new item count.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        refresh();
    }

    /**
     * Back goes up one folder; from the top level (or the root entry) it closes the chooser.
     */
    @Override
    public final void onBackPressed() {
        if (currentFolder == null) {
            super.onBackPressed();
        } else if (currentFolder.id == -1) {
            // With startFromRoot the top level steps back to the single root entry, so leaving
            // takes one more back.
            if (startFromRoot) {
                openFolder(-2, null);
            } else {
                super.onBackPressed();
            }
        } else {
            // Any deeper folder opens its parent; a parentId of -1 lands on the top level.
            openFolder(currentFolder.parentId, null);
        }
    }

    /**
     * A locked folder opens once its lock screen returns OK; the folder id comes back as "param".
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, a failed unlock or no data leaves the current folder open.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String param = data.getStringExtra("param");
            if (param != null && !param.isEmpty()) {
                // param must be a decimal int; Integer.parseInt throws NumberFormatException
                // otherwise.
                openFolder(Integer.parseInt(param), null);
            }
        }
    }
}
