/*
 * Lets the user pick photos from device storage and returns their file paths to the caller.
 * SelectorContract turns a SelectorRequest's config into launch extras, and after the activity
 * finishes it hands the paths stored under KEY_DATA_RESULT to the request's callback. On create
 * the activity reads those extras and wires a photo grid, a strip of selected photos and a folder
 * bar; LoadImagesTask then scans MediaStore into allPhotos and one Album per directory. Picking a
 * folder or a sort order starts LoadFolderTask, which lists that folder (or copies allPhotos for
 * the empty path), sorts it and refills the grid. Tapping the count checks the selection against
 * the limits and finishes with the paths.
 */
package com.nornezo.lanbemex.photoselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lanbemex.activity.TakeOnePhotoContract;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;

import app.router.Router;
import app.core.FileActions;
import photolistener.PhotoSelectListener;
import model.Album;
import model.MediaItem;
import photo.picker.ui.FolderPreviewAdapter;
import photo.picker.ui.PhotoAdapter;
import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.Consumer;

public class PhotoSelectorActivity extends AppCompatActivity implements View.OnClickListener, PhotoSelectListener {
    /**
     * Grid of the current folder's photos; LoadFolderTask replaces its adapter's photos list in
     * place.
     */
    public RecyclerView photoRecyclerView;
    /**
     * Horizontal strip of the chosen photos, visible only while the selection is non-empty, as
     * refreshCount decides.
     */
    public RecyclerView selectedRecyclerView;
    public TextView folderNameView;
    public TextView countView;
    public ViewGroup folderSwitchBar;

    /**
     * Its items list is the selection itself: addPhoto appends to it, refreshCount counts it, and
     * onClick returns its paths in that order.
     */
    public FolderPreviewAdapter selectedAdapter;
    public PhotoAdapter photoAdapter;

    /**
     * Starts from the SelectorConfig defaults; onCreate overwrites it only when the launch intent
     * carries extras.
     */
    public SelectorConfig config;
    public com.kaopiz.kprogresshud.KProgressHUD progressHud = null;

    /**
     * Index into the sort names of R.array.e, which every LoadFolderTask passes to ItemComparator;
     * 0 is the first entry.
     */
    public int sortChoice = DEFAULT_ORDER;
    public static final int DEFAULT_ORDER = 0;

    /**
     * Filled and then sorted when LoadImagesTask finishes; currentFolder indexes into it.
     */
    public ArrayList<Album> folders = new ArrayList<>();
    /**
     * Every image the MediaStore scan found, in cursor order; the empty-path entry shows a sorted
     * copy of it.
     */
    public ArrayList<MediaItem> allPhotos = new ArrayList<>();
    /**
     * Changed only by selectFolder, after its range check.
     */
    public int currentFolder = 0;
    public ActivityResultLauncher<TakeOnePhotoActivity.Request> pickerLauncher;

    public ItemTouchListener touchListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax);
        Toolbar toolbar = findViewById(R.id.a68);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Routing through onBackPressed puts the toolbar arrow on the same Router exit path as the
        // system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        config = new SelectorConfig();
        Bundle extra = intent.getExtras();
        // Without extras, config keeps its field defaults; the fallback values here match them, so
        // a missing key changes nothing.
        if (extra != null) {
            config.maxLimit = extra.getInt(EXTRA_MAX_LIMIT, 100);
            config.minLimit = extra.getInt(EXTRA_MIN_LIMIT, 1);
            config.gridColumns = extra.getInt(EXTRA_GRID_COLUMN, 4);
            config.showGif = extra.getBoolean(EXTRA_SHOW_GIF, false);
            config.showCamera = extra.getBoolean(EXTRA_SHOW_CAMERA, true);
            config.previewEnabled = extra.getBoolean(EXTRA_PREVIEW_ENABLED, true);
        }

        photoRecyclerView = findViewById(R.id.a0l);

        countView = findViewById(R.id.a7e);
        countView.setOnClickListener(this);

        selectedRecyclerView = findViewById(R.id.a0o);

        folderNameView = findViewById(R.id.a6y);
        folderSwitchBar = findViewById(R.id.t0);

        // The selection adapter must exist before refreshCount runs below, because that method
        // reads its items.
        selectedAdapter = new FolderPreviewAdapter(this, new PreviewListener(this));
        selectedRecyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL));
        selectedRecyclerView.setAdapter(selectedAdapter);

        photoAdapter = new PhotoAdapter(this, config.showCamera, new SelectionHandler(this));
        photoAdapter.listener = this;

        photoRecyclerView.setLayoutManager(new MyGridLayoutManager(getApplicationContext(), config.gridColumns));
        photoRecyclerView.setAdapter(photoAdapter);

        // Loading runs off the main thread; the grid stays empty until that task's onPostExecute
        // selects folder 0.
        new LoadImagesTask().execute();

        // With nothing selected yet, this shows a count of 0 and hides the strip.
        refreshCount();

        touchListener = new ItemTouchListener();
        touchListener.enabled = false;
        touchListener.itemListener = new FolderItemListener(this);
        photoRecyclerView.addOnItemTouchListener(touchListener);

        // Registration has to happen while the activity is being created, before it starts, as the
        // Activity Result API requires.
        pickerLauncher = registerForActivityResult(new TakeOnePhotoContract(), result -> {
        });

        Router.init(getApplicationContext());
    }

    /**
     * Static helper that switches to folder i. An index outside the list is ignored, so when no
     * folders are loaded, selectFolder(activity, 0) does nothing.
     */
    public static void selectFolder(PhotoSelectorActivity activity, int i) {
        if (i >= 0 && i < activity.folders.size()) {
            activity.currentFolder = i;
            final Album folder = activity.folders.get(i);
            // The inner task needs an enclosing instance, hence activity.new; the title below
            // changes at once, while the photos arrive later.
            activity.new LoadFolderTask(folder.albumPath).execute();

            activity.folderNameView.setText(folder.name);
        }
    }

    /**
     * Appends photo to the selection unless its file is over 20 MB (20,971,520 bytes); a rejected
     * photo shows a toast and callback never runs. The maximum count is not checked here, only in
     * onClick.
     */
    public final void addPhoto(MediaItem photo, Runnable callback) {
        // A missing file reports length 0 and so passes the size check.
        File imgFile = new File(photo.path);

        // file size limit: 20 MB
        if (imgFile.length() > 1024 * 1024 * 20) {
            ToastUtil.error(this, getString(R.string.gi)).show();
            return;
        }

        selectedAdapter.items.add(photo);
        selectedAdapter.notifyItemInserted(selectedAdapter.items.size() - 1);

        callback.run();
    }

    /** After a photo joined the selection: the count, and the strip scrolled to the new photo. */
    public final void refreshPhotos() {
        refreshCount();
        // This guard keeps scrollToPosition from receiving -1 when the selection is empty.
        if (selectedAdapter.items.size() > 0) {
            selectedRecyclerView.scrollToPosition(selectedAdapter.items.size() - 1);
        }
    }

    /**
     * Writes the count into the R.string.o_ format; at 0 the strip is set to GONE so it takes no
     * room.
     */
    public final void refreshCount() {
        String hint = String.format(getResources().getString(R.string.o_), selectedAdapter.items.size());
        countView.setText(hint);
        if (selectedAdapter.items.size() == 0) {
            selectedRecyclerView.setVisibility(View.GONE);
        } else {
            selectedRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true for anything that is not a regular file, including directories and missing
     * paths, so callers filter those separately. For files, hidden (dot-prefixed) or empty ones
     * fail, and the extension is the text after the last dot. A gif fails unless config.showGif is
     * set, and the rest pass when the MIME type of the lower-cased extension contains "image". For
     * example, "a.JPG" gives "jpg", image/jpeg and true, while a name without a dot gives "", no
     * type and false.
     */
    public final boolean isImageFile(File file) {
        if (file.isFile()) {
            String name = file.getName();
            if (name.startsWith(".") || file.length() == 0) return false;
            int end = name.lastIndexOf(".");
            String ext = (end < 0) ? "" : name.substring(end + 1);
            if (!config.showGif && ext.equals("gif")) return false;
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(ext.toLowerCase());
            return type != null && type.contains("image");
        }
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.t, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public AlertDialog sortDialog;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.e8) {
            String[] layoutNames = getResources().getStringArray(R.array.e);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.ob));
            builder.setSingleChoiceItems(layoutNames, sortChoice, (dialog, which) -> {
                // sortDialog is assigned below before it is shown, so it is set by the time a tap
                // arrives; the list closes on any tap.
                sortDialog.dismiss();

                // Picking the order that is already active stops here without reloading.
                if (sortChoice == which) return;

                ToastUtil.normal(this, getString(R.string.oa), Toast.LENGTH_LONG).show();

                // sortChoice must be set before the task starts, because its doInBackground reads
                // it to sort the current folder again.
                sortChoice = which;
                new LoadFolderTask(folders.get(currentFolder).albumPath).execute();
            });
            sortDialog = builder.create();
            sortDialog.show();
        } else if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs once the exit ad reports, at once when there is none.
        Router.handleBack(this, () -> super.onBackPressed());
    }

    /**
     * Scans MediaStore for every image, filling allPhotos and building one Album per parent
     * directory.
     */
    public final class LoadImagesTask extends AsyncTask<Void, Void, String> {
        public static final int INITIAL_COUNT = 0;
        /**
         * Keyed by parent directory path, plus the empty key for the all-photos entry.
         */
        public HashMap<String, Album> folderMap = new HashMap<>();

        @Override
        public final String doInBackground(Void... params) {
            // Any failure is printed, and the task still finishes with whatever entries were added
            // before it.
            try {
                Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null, null, null);

                if (cur != null) {
                    int columnIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    while (cur.moveToNext()) {
                        String source = cur.getString(columnIndex);
                        File file = new File(source);
                        if (file.exists()) {
                            boolean typeTest = isImageFile(file);
                            // The key is the full parent path, so two directories with the same
                            // name stay separate albums.
                            String folderKey = file.getParent();
                            Album folder = folderMap.get(folderKey);
                            if (typeTest) {
                                if (folder == null) {
                                    // An album is created at its folder's first image, named after
                                    // the directory, with that image's path passed in.
                                    folder = new Album(file.getParentFile().getName(), source, file.getParent());
                                    folderMap.put(folderKey, folder);
                                }
                                folder.count++;

                                MediaItem photo = new MediaItem(1, file.getName(), source, source);
                                allPhotos.add(photo);
                            }
                        }
                    }

                    // the "all photos" entry uses an empty path
                    Album all = new Album(getString(R.string.af), allPhotos.size());
                    // Added after the loop so its count is the final allPhotos size.
                    folderMap.put("", all);

                    cur.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public final void onPostExecute(String result) {
            folders.addAll(folderMap.values());

            // A HashMap gives no order, so the list is sorted before any index is used.
            Collections.sort(folders, new FolderComparator());

            // The folder bar reacts only after loading, because its listener is set here.
            folderSwitchBar.setOnClickListener(view -> {
                int index = currentFolder;

                FolderPopupWindow popup = new FolderPopupWindow(PhotoSelectorActivity.this,
                        new FolderSelectHolder(new AlbumHandler(PhotoSelectorActivity.this)), folders, folders.get(index).albumPath);

                popup.setTouchable(true);
                popup.setFocusable(true);
                popup.setOutsideTouchable(true);
                int vwidth = folderSwitchBar.getWidth();
                // Drops the popup below the bar, shifted right by half the bar's width.
                popup.showAsDropDown(folderSwitchBar, vwidth / 2, 0);

                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The title is reset from currentFolder when the popup closes, whether or
                        // not a folder was picked.
                        folderNameView.setText(folders.get(currentFolder).name);
                    }
                });
            });

            selectFolder(PhotoSelectorActivity.this, 0);

            runOnUiThread(new androidx.camera.core.processing.g(PhotoSelectorActivity.this, 8));
        }

        @Override
        public final void onPreExecute() {
            runOnUiThread(new androidx.room.ActionRunnable(PhotoSelectorActivity.this, 11));
        }

        @Override
        public final void onProgressUpdate(Void... args) {
        }
    }

    /**
     * These extra keys are shared by SelectorContract.createIntent and onCreate; KEY_DATA_RESULT
     * links onClick to parseResult.
     */
    public static final String EXTRA_MAX_LIMIT = "EXTRA_MAX_LIMIT";
    public static final String EXTRA_MIN_LIMIT = "EXTRA_MIN_LIMIT";
    public static final String EXTRA_GRID_COLUMN = "EXTRA_GRID_COLUMN";
    public static final String EXTRA_SHOW_GIF = "EXTRA_SHOW_GIF";
    public static final String EXTRA_SHOW_CAMERA = "EXTRA_SHOW_CAMERA";
    public static final String EXTRA_PREVIEW_ENABLED = "EXTRA_PREVIEW_ENABLED";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    /**
     * Reloads the grid for one folder path; an empty or null path means all photos.
     */
    public final class LoadFolderTask extends AsyncTask<Void, Void, String> {
        public String folderPath;
        /**
         * Stays null when the path is not a directory, which leaves the grid as it was.
         */
        private ArrayList<MediaItem> loaded;

        public LoadFolderTask(String folderPath) {
            super();

            this.folderPath = folderPath;
        }

        @Override
        public final String doInBackground(Void... params) {
            if (!TextUtils.isEmpty(folderPath)) {
                File parent = new File(folderPath);
                if (!parent.isDirectory()) {
                    return "";
                }

                ArrayList<MediaItem> list = new ArrayList<>();
                File[] files = parent.listFiles();
                // Directories are dropped here because isImageFile lets them pass.
                for (File file : files) {
                    if (file.exists()) {
                        boolean typeTest = isImageFile(file);
                        if (!file.isDirectory() && typeTest && FileActions.isWithinSizeLimit(getApplicationContext(), file.getAbsolutePath())) {
                            MediaItem photo = new MediaItem(1, file.getName(), file.getAbsolutePath(), file.getAbsolutePath());
                            list.add(photo);
                            publishProgress();
                        }
                    }
                }
                loaded = list;
            } else {
                // This is a copy, so sorting it never reorders allPhotos.
                loaded = new ArrayList<>(allPhotos);
            }

            try {
                // A comparator failure is ignored, and the list keeps whatever order it has.
                Collections.sort(loaded, new ItemComparator(sortChoice));
            } catch (Exception e) {
            }
            return "";
        }

        @Override
        public final void onProgressUpdate(Void... args) {
        }

        @Override
        public final void onPostExecute(String result) {
            if (loaded != null) {
                // The contents are replaced in place, so the adapter keeps the same list object.
                photoAdapter.photos.clear();
                photoAdapter.photos.addAll(loaded);
            }
            runOnUiThread(new androidx.appcompat.app.b_2(PhotoSelectorActivity.this, 11));
        }

        @Override
        public final void onPreExecute() {
        }
    }

    /**
     * Raw contract whose input must be a SelectorRequest; any other type throws ClassCastException
     * in createIntent.
     */
    public static final class SelectorContract extends ActivityResultContract {

        /**
         * Kept from createIntent so parseResult can reach the callback; it holds only the latest
         * request.
         */
        public SelectorRequest request;

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Object input) {
            request = (SelectorRequest) input;
            Intent intent = new Intent();
            intent.setClass(context, PhotoSelectorActivity.class);
            SelectorConfig config = request.config;
            // With no config, no extras are sent and the activity uses its defaults.
            if (config != null) {
                Bundle extras = new Bundle();
                extras.putInt(EXTRA_MAX_LIMIT, config.maxLimit);
                extras.putInt(EXTRA_MIN_LIMIT, config.minLimit);
                extras.putInt(EXTRA_GRID_COLUMN, config.gridColumns);
                extras.putBoolean(EXTRA_SHOW_GIF, config.showGif);
                extras.putBoolean(EXTRA_SHOW_CAMERA, config.showCamera);
                extras.putBoolean(EXTRA_PREVIEW_ENABLED, config.previewEnabled);
                intent.putExtras(extras);
            }
            return intent;
        }

        @Override
        public Object parseResult(int resultCode, @Nullable Intent intent) {
            ArrayList<String> paths = new ArrayList<>();
            if (request != null) {
                Consumer<ArrayList<String>> callback = request.callback;
                if (callback != null) {
                    try {
                        if (resultCode == RESULT_OK && intent != null) {
                            ArrayList<String> resultPaths = intent.getStringArrayListExtra(PhotoSelectorActivity.KEY_DATA_RESULT);
                            if (resultPaths != null) {
                                paths.addAll(resultPaths);
                            }
                            request.callback.accept(paths);
                        } else {
                            callback.accept(paths);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            return paths;
        }
    }

    /**
     * Pairs the options for one launch with the callback that receives the chosen paths.
     */
    public static final class SelectorRequest {
        public SelectorConfig config;
        public Consumer<ArrayList<String>> callback;

        public SelectorRequest(SelectorConfig config, Consumer<ArrayList<String>> callback) {
            this.config = config;
            this.callback = callback;
        }
    }

    /** The photo grid's callback; the grid's listeners reach the screen through activity. */
    public static final class SelectionHandler implements PhotoAdapter.SelectionCallback {
        public final PhotoSelectorActivity activity;

        public SelectionHandler(PhotoSelectorActivity activity) {
            this.activity = activity;
        }
    }

    /** The selected strip's callback; removing a photo there goes through activity. */
    public static final class PreviewListener implements FolderPreviewAdapter.PreviewListener {
        public final PhotoSelectorActivity activity;

        public PreviewListener(PhotoSelectorActivity activity) {
            this.activity = activity;
        }
    }

    /** The folder bar's handler, which owns the folder popup. */
    public static final class AlbumHandler {
        public final PhotoSelectorActivity activity;

        public AlbumHandler(PhotoSelectorActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Selection limits and display options carried through intent extras; the defaults match the
     * fallbacks in onCreate.
     */
    public static final class SelectorConfig {
        public int maxLimit = 100;
        public int minLimit = 1;
        public int gridColumns = 4;
        public boolean showGif = false;
        public boolean showCamera = true;
        public boolean previewEnabled = true;
    }

    /**
     * Confirms the selection: the count must lie between minLimit and maxLimit inclusive, or a
     * toast names the limit that was broken. With the defaults, for example, 0 photos fails the
     * minimum of 1, and 101 fails the maximum of 100.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.a7e) {
            if (selectedAdapter.items.size() < config.minLimit) {
                // Locale.ENGLISH keeps the number in ASCII digits whatever the device language.
                ToastUtil.normal(this, String.format(Locale.ENGLISH, getString(R.string.v5), config.minLimit), Toast.LENGTH_SHORT).show();
            } else if (selectedAdapter.items.size() > config.maxLimit) {
                ToastUtil.normal(this, String.format(Locale.ENGLISH, getString(R.string.v4), config.maxLimit), Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<String> paths = new ArrayList<>();
                Intent intent = new Intent();
                for (MediaItem photo : selectedAdapter.items) {
                    paths.add(photo.path);
                }
                intent.putStringArrayListExtra(KEY_DATA_RESULT, paths);
                // SelectorContract.parseResult reads RESULT_OK and this paths list after finish.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
