/*
 * Robolectric tests that drive MyFilesFragment inside a real MainActivity. Each test adds files
 * through DocumentManager or a stub MediaStore provider, then acts through the UI: taps, toolbar
 * menus, dialogs, and started activities whose results are fed back with receiveResult. It checks
 * both the adapter's rows and the Room rows, which are read off the main thread. setUp resets
 * shared state before building the activity, and tearDown destroys it. Work finishes
 * asynchronously, so checks go through waitUntil, which advances the main looper while polling.
 */
package app.lanbemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ChooseMyFileActivity;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.activity.SelectFileActivity;
import com.nornezo.lanbemex.activity.ViewImageActivity;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.listener.FileDragCallback;

@RunWith(RobolectricTestRunner.class)
public class MyFilesFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Found among the attached fragments in setUp; it stays null if the main screen shows no
     * MyFilesFragment, and every test then fails on first use.
     */
    private MyFilesFragment fragment;

    /** FileProvider keeps each authority's roots in a static cache, which would still name an earlier test's folders. */
    static void resetFileProvider() throws Exception {
        // Reflection on FileProvider's private static field. The cast assumes it holds a Map;
        // clearing it makes each authority's roots be built again from the current test's context.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared before the activity is built, so nothing created during setup reuses roots
        // cached by an earlier test.
        resetFileProvider();
        // KV values persist between tests, so both flags are set to fixed values. Removing sort_by
        // puts every test on the default order, which the later asserts show to be newest first.
        KV.putBoolean("is_first_enter", false);
        KV.putBoolean("load_brief", true);
        KV.remove("sort_by");
        // Granted to the Robolectric application before the activity starts, covering both the
        // newer media permissions and the older storage pair.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() runs the activity through create, start, resume and visible, so its fragments
        // are attached when the loop below runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // If several fragments match, the last one found is kept.
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown instanceof MyFilesFragment) {
                fragment = (MyFilesFragment) shown;
            }
        }
    }

    @After
    public void tearDown() {
        // Runs the lifecycle down to destroy, so each test's activity is torn down before the next
        // one is built.
        controller.pause().stop().destroy();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Polls up to 1000 times. Each round advances the paused main looper by 50 ms of virtual time,
     * so delayed posts run, and sleeps 10 ms of real time so background threads can make progress.
     * That gives about 10 s of real waiting at most.
     */
    static void waitUntil(Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A stuck condition ends as an assertion failure rather than a timeout exception.
        assertTrue(condition.holds());
    }

    static void tap(View view) {
        // checkedPerformClick fails unless the view is shown and enabled. Idling afterwards runs
        // whatever the click posted, such as showing a dialog.
        shadowOf(view).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap: the view is pressed while its click runs, as the check boxes here require. */
    static void press(View view) {
        // This is the same shown-and-enabled check that tap gets from checkedPerformClick, done by
        // hand because setPressed has to wrap performClick.
        assertTrue(view.isShown() && view.isEnabled());
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a one-page PDF with iText whose only text is the file name. The folder is created
     * first, and closing the document finishes the file.
     */
    static File pdf(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(name));
        document.close();
        return file;
    }

    /** Puts PDFs into the library one by one (so each is newer than the one before) and waits for the list. */
    private void addPdfs(String... names) throws Exception {
        for (String name : names) {
            // The PDF is imported under the fragment's current parent. blockingFirst waits for the
            // import's first emission, and the 5 ms pause keeps each file's time distinct from the
            // next.
            File file = pdf(new File(main.getFilesDir(), "input"), name);
            DocumentManager.getInstance().importFiles(fragment.getCurrentParentId(),
                    Arrays.asList(file.getPath()), null, null).blockingFirst();
            Thread.sleep(5);
        }
        // The list refreshes on its own schedule, so the method returns only once every name is
        // shown.
        waitUntil(() -> titles().containsAll(Arrays.asList(names)));
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (MyFile file : fragment.mAdapter.items) {
            titles.add(file.title);
        }
        return titles;
    }

    /**
     * Forces measure and layout at 1080 x 4000 px so the RecyclerView binds rows. A position with
     * no bound holder gives null here and then a NullPointerException.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(String title) {
        // An unknown title gives index -1, which has no holder.
        return row(fragment.binding.recyclerView, titles().indexOf(title));
    }

    private void menu(int itemId) {
        // performIdentifierAction runs the item as if the user chose it; idling then lets its
        // posted work run.
        fragment.binding.toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MaterialDialog inputDialog() {
        // Unchecked cast of Robolectric's last shown dialog; callers use it right after an input
        // dialog opens.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm(MaterialDialog dialog) {
        // Taps the positive button, reached through the MaterialDialogs action helper.
        tap(DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE));
    }

    /** The file's ⋮ menu: the single-file action sheet. */
    private Dialog fileOptions(String title) {
        // The tap opens the action sheet, which is then the latest dialog shown.
        tap(row(title).findViewById(R.id.ra));
        return ShadowDialog.getLatestDialog();
    }

    /** Database reads run off the main thread, as Room requires. */
    static <T> T offMain(Callable<T> read) throws Exception {
        // Uses a fresh single-thread executor per call. get() blocks and rethrows a failure
        // wrapped in ExecutionException, and shutdown in finally lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(read).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Parent id -1 is the top level of the library, as the parent id check after going back up
     * shows.
     */
    private static List<MyFile> children(int parentId) throws Exception {
        return offMain(() -> DocumentManager.getInstance().database.recentDao.getChildren(parentId));
    }

    private MyFile stored(String title) throws Exception {
        // Returns null when no top-level row has that title; folder contents are not searched.
        for (MyFile file : children(-1)) {
            if (file.title.equals(title)) {
                return file;
            }
        }
        return null;
    }

    /** MediaStore as the device has it: two PDFs and a picture under external storage. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * Static so tests can fill it before Robolectric creates the provider. It is shared by
         * every instance and outlives a test unless a test clears it.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Fills only the requested columns. Row ids are list positions plus one, so openFile
            // can map an id back to its file.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String name = file.getName();
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Unknown columns get null and dates are given in seconds. Only the .pdf
                    // suffix decides the mime type, so every other file reports as image/png, and
                    // every row claims the Download/ folder.
                    switch (projection[c]) {
                        case "_id": values[c] = i + 1; break;
                        case "title": values[c] = name; break;
                        case "_display_name": values[c] = name; break;
                        case "date_added":
                        case "date_modified": values[c] = file.lastModified() / 1000; break;
                        case "mime_type": values[c] = name.endsWith(".pdf") ? "application/pdf" : "image/png"; break;
                        case "_size": values[c] = file.length(); break;
                        case "relative_path": values[c] = "Download/"; break;
                        default: values[c] = null;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is the row id, so id 1 opens files.get(0). A non-numeric
            // segment throws NumberFormatException, and an id past the list throws
            // IndexOutOfBoundsException.
            int id = Integer.parseInt(uri.getLastPathSegment());
            return ParcelFileDescriptor.open(files.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations change nothing and report no type, so the provider is
         * read-only.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The toolbar's import: the picker lists the device's PDFs, all of them are ticked and handed back. */
    private void pickFromTheDevice(int pdfs) throws Exception {
        // Registered under the authority "media", the MediaStore authority, so the picker's
        // queries reach this stub.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The toolbar item starts SelectFileActivity for a result. The intent is checked and then
        // used to build that activity directly.
        menu(R.id.oq);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectFileActivity.class.getName(), pick.getComponent().getClassName());
        SelectFileActivity select = Robolectric.buildActivity(SelectFileActivity.class, pick).setup().get();
        // Waits until the picker lists exactly pdfs entries, so files that are not PDFs must have
        // been left out.
        waitUntil(() -> select.fileAdapter.getItemCount() == pdfs);
        // Nothing is ticked yet, so the confirm button must start disabled.
        assertFalse(select.binding.button.isEnabled());
        for (int i = 0; i < pdfs; i++) {
            // Each row's check box is pressed rather than tapped, so the click counts as a finger
            // tap.
            press(row(select.binding.recyclerView, i).findViewById(R.id.fv));
        }
        tap(select.binding.button);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picker's result is delivered back to MainActivity by hand; the list checks that
        // follow depend on this to start the import.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    @Test
    public void importTwoPdfsFoundOnTheDeviceListsThem() throws Exception {
        // Two PDFs and an empty PNG go under a Download folder. Only the two PDFs may reach the
        // list, which both pickFromTheDevice(2) and the size check require.
        File download = new File(main.getExternalFilesDir(null), "Download");
        MediaProvider.files.clear();
        MediaProvider.files.add(pdf(download, "Invoice.pdf"));
        MediaProvider.files.add(pdf(download, "Contract.pdf"));
        File picture = new File(download, "photo.png");
        new FileOutputStream(picture).close();
        MediaProvider.files.add(picture);
        pickFromTheDevice(2);

        waitUntil(() -> fragment.mAdapter.items.size() == 2);
        assertTrue(titles().containsAll(Arrays.asList("Invoice.pdf", "Contract.pdf")));
        for (MyFile file : fragment.mAdapter.items) {
            assertEquals(FileType.PDF, file.fileType);
            // Each imported entry must point to a non-empty file, not just have a row.
            assertTrue(new File(file.path).length() > 0);
        }
    }

    @Test
    public void aProtectedPdfAsksForItsPasswordOnImportAndThenOpens() throws Exception {
        MediaProvider.files.clear();
        // The provider serves a single PDF from ToolsTab.lockedPdf. The test expects it to need
        // the password "pw" and to have 2 pages.
        MediaProvider.files.add(ToolsTab.lockedPdf("Locked", "page ", 2, "pw"));
        pickFromTheDevice(1);

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Both text fields of the dialog's custom view get the same password before confirming.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(ask).findViewById(R.id.kv)).setText("pw");
        ((EditText) DialogCustomViewExtKt.getCustomView(ask).findViewById(R.id.kw)).setText("pw");
        confirm(ask);
        waitUntil(() -> titles().contains("Locked.pdf"));
        // The password entered at import is stored on the database row.
        assertEquals("pw", stored("Locked.pdf").password);

        // Cleared so that nextStarted returns the reader started by this tap and not an earlier
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(row("Locked.pdf"));
        // Opening the file asks for the password again; this time only one field is filled.
        MaterialDialog open = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(open).findViewById(R.id.kv)).setText("pw");
        confirm(open);
        ReadPdfActivity reader = ToolsTab.start(ReadPdfActivity.class, nextStarted());
        // Stops on whichever comes first, canPrint or the reader finishing; the assertFalse then
        // requires that it was canPrint.
        waitUntil(() -> reader.canPrint || reader.isFinishing());
        assertFalse(reader.isFinishing());
        assertEquals(2, reader.binding.pdfView.getPdfFile().getPagesCount());
    }

    @Test
    public void createFolderThenOpenItAndGoBackUp() throws Exception {
        // The floating button opens a sheet; its chosen row opens the name input dialog.
        tap(fragment.binding.fab);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.t5));
        MaterialDialog input = inputDialog();
        DialogInputExtKt.getInputField(input).setText("Reports");
        confirm(input);
        // The new row is added at once; the reload after it shows the list that was empty and hidden.
        waitUntil(() -> titles().contains("Reports") && fragment.binding.recyclerView.isShown());
        assertEquals(FileType.FOLDER, stored("Reports").fileType);

        tap(row("Reports"));
        // The subtitle shows the opened folder's title in brackets, e.g. [Reports], and the
        // current parent id becomes that folder's id.
        waitUntil(() -> "[Reports]".equals(String.valueOf(fragment.binding.toolbar.getSubtitle())));
        assertEquals(stored("Reports").id, fragment.getCurrentParentId());
        assertTrue(fragment.mAdapter.items.isEmpty());

        // This toolbar item returns to the top level, parent id -1, where the folder is listed
        // again.
        menu(R.id.ps);
        waitUntil(() -> titles().contains("Reports"));
        assertEquals(-1, fragment.getCurrentParentId());
    }

    @Test
    public void renameFromTheFileMenu() throws Exception {
        addPdfs("draft.pdf");
        // The rename row opens an input dialog prefilled with the current title.
        tap(fileOptions("draft.pdf").findViewById(R.id.tz));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog input = inputDialog();
        assertEquals("draft.pdf", DialogInputExtKt.getInputField(input).getText().toString());
        DialogInputExtKt.getInputField(input).setText("final.pdf");
        confirm(input);

        waitUntil(() -> titles().contains("final.pdf"));
        // The list and the database update separately, so each is waited for before the old title
        // is checked as gone.
        waitUntil(() -> stored("final.pdf") != null);
        assertEquals(null, stored("draft.pdf"));
    }

    @Test
    public void emptyNameInRenameIsRefused() throws Exception {
        addPdfs("draft.pdf");
        tap(fileOptions("draft.pdf").findViewById(R.id.tz));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog input = inputDialog();
        EditText field = DialogInputExtKt.getInputField(input);
        // An empty field disables the positive button. The dialog stays open and the stored title
        // is unchanged.
        field.setText("");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).isEnabled());
        assertTrue(input.isShowing());
        assertEquals("draft.pdf", stored("draft.pdf").title);
    }

    @Test
    public void moveIntoAFolderThroughTheChooser() throws Exception {
        addPdfs("notes.pdf");
        // The target folder is created directly through DocumentManager at the top level.
        DocumentManager.getInstance().createFolder(-1, "Archive").blockingFirst();
        waitUntil(() -> titles().contains("Archive"));

        tap(fileOptions("notes.pdf").findViewById(R.id.tq));
        // The move row starts ChooseMyFileActivity for a result, possibly from posted work, hence
        // the wait.
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChooseMyFileActivity.class.getName(), choose.getComponent().getClassName());
        ChooseMyFileActivity chooser = Robolectric.buildActivity(ChooseMyFileActivity.class, choose).setup().get();
        // The chooser starts with one row. Tapping it moves into a level whose only row is titled
        // Archive, and that row's check box is then pressed to choose it.
        waitUntil(() -> chooser.adapter.getItemCount() == 1);
        tap(row(chooser.recyclerView, 0));
        waitUntil(() -> chooser.adapter.getItemCount() == 1
                && "Archive".contentEquals(((TextView) row(chooser.recyclerView, 0).findViewById(R.id.a_9)).getText()));
        press(row(chooser.recyclerView, 0).findViewById(R.id.fu));
        tap(chooser.okButton);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // After the result, the file leaves the top level, the folder's childCount becomes 1, and
        // its only child is the moved file.
        waitUntil(() -> !titles().contains("notes.pdf"));
        MyFile archive = stored("Archive");
        assertEquals(1, archive.childCount);
        assertEquals("notes.pdf", children(archive.id).get(0).title);
    }

    private List<String> storedTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        for (MyFile file : children(-1)) {
            titles.add(file.title);
        }
        return titles;
    }

    /**
     * Builds the manage screen from the started intent and waits until it shows as many items as
     * the fragment does.
     */
    private ManageMyFileActivity openManageScreen(Intent manage) throws Exception {
        assertEquals(ManageMyFileActivity.class.getName(), manage.getComponent().getClassName());
        ManageMyFileActivity screen = Robolectric.buildActivity(ManageMyFileActivity.class, manage).setup().get();
        waitUntil(() -> screen.adapter.items.size() == fragment.mAdapter.items.size());
        return screen;
    }

    @Test
    public void deleteSeveralFromTheManageScreen() throws Exception {
        addPdfs("old.pdf", "older.pdf", "keep.pdf");
        // The path is captured before deleting, so the test can later check that the file itself
        // is removed, not just its row.
        String path = stored("old.pdf").path;

        // Entering the manage screen from this row's control leaves that file selected, so one
        // more tap makes two selections.
        tap(row("old.pdf").findViewById(R.id.a01));
        ManageMyFileActivity screen = openManageScreen(shadowOf(main).getNextStartedActivityForResult().intent);
        // The position is found by equality with the stored row, so this relies on MyFile equality
        // matching the adapter's copy.
        tap(row(screen.binding.recyclerView, screen.adapter.items.indexOf(stored("older.pdf"))));
        assertEquals(2, screen.adapter.getSelectedItems().size());
        // Selecting this bottom navigation item shows a confirmation dialog, which is then
        // confirmed.
        screen.binding.bottomNav.setSelectedItemId(R.id.o9);
        shadowOf(Looper.getMainLooper()).idle();
        confirm((MaterialDialog) ShadowDialog.getLatestDialog());

        // The database is checked first, then the fragment's list, since they update separately.
        waitUntil(() -> storedTitles().equals(Arrays.asList("keep.pdf")));
        assertFalse(new File(path).exists());
        waitUntil(() -> titles().equals(Arrays.asList("keep.pdf")));
    }

    @Test
    public void deleteOneFromTheManageScreenRemovesItsRow() throws Exception {
        addPdfs("a.pdf", "b.pdf", "c.pdf");

        tap(row("a.pdf").findViewById(R.id.a01));
        ManageMyFileActivity screen = openManageScreen(shadowOf(main).getNextStartedActivityForResult().intent);
        // Only a.pdf is selected on entry, so delete removes just that file.
        screen.binding.bottomNav.setSelectedItemId(R.id.o9);
        shadowOf(Looper.getMainLooper()).idle();
        confirm((MaterialDialog) ShadowDialog.getLatestDialog());

        // The rest stay newest first, c then b, and the screen must also drop the deleted row.
        waitUntil(() -> storedTitles().equals(Arrays.asList("c.pdf", "b.pdf")) && screen.adapter.items.size() == 2);
        // The screen's items must equal the database rows in order, compared with MyFile equality.
        assertEquals(children(-1), screen.adapter.items);
    }

    @Test
    public void dragOnTheManageScreenSavesTheOrder() throws Exception {
        addPdfs("a.pdf", "b.pdf", "c.pdf");
        // With no sort_by stored, the list is newest first.
        assertEquals(Arrays.asList("c.pdf", "b.pdf", "a.pdf"), titles());

        menu(R.id.of);
        ManageMyFileActivity screen = openManageScreen(shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView list = screen.binding.recyclerView;
        // Layout runs before each onMove so findViewHolderForAdapterPosition returns holders for
        // the current positions.
        row(list, 0);
        FileDragCallback drag = new FileDragCallback(screen);
        // Two moves: c from 0 to 1 gives b, c, a; then c from 1 to 2 gives b, a, c. clearView ends
        // the drag the way the touch helper would, and the stored order must match.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        row(list, 0);
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        drag.clearView(list, list.findViewHolderForAdapterPosition(2));

        waitUntil(() -> storedTitles().equals(Arrays.asList("b.pdf", "a.pdf", "c.pdf")));
    }

    @Test
    public void pinToTopPutsTheFileFirst() throws Exception {
        addPdfs("older.pdf", "newer.pdf");
        assertEquals(Arrays.asList("newer.pdf", "older.pdf"), titles());

        // The pin row moves older.pdf ahead of the newer file, and the stored row reports itself
        // as pinned.
        tap(fileOptions("older.pdf").findViewById(R.id.u8));
        waitUntil(() -> titles().get(0).equals("older.pdf"));
        assertTrue(stored("older.pdf").isPinned());
    }

    @Test
    public void sortByNameAndByDate() throws Exception {
        // Added in the order b, c, a, so newest first is a, c, b. The name option gives a, b, c.
        // The second option gives a, c, b again, the date order, and stores 0 under sort_by.
        addPdfs("b.pdf", "c.pdf", "a.pdf");

        menu(R.id.pl);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.t_));
        waitUntil(() -> titles().equals(Arrays.asList("a.pdf", "b.pdf", "c.pdf")));

        menu(R.id.pl);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tn));
        waitUntil(() -> titles().equals(Arrays.asList("a.pdf", "c.pdf", "b.pdf")));
        assertEquals(0, KV.getInt("sort_by", -1));
    }

    /**
     * Writes raw bytes under input and imports them at the top level. Unlike addPdfs, the content
     * can be anything.
     */
    private File importFile(String name, byte[] content) throws Exception {
        File dir = new File(main.getFilesDir(), "input");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        DocumentManager.getInstance().importFiles(-1, Arrays.asList(file.getPath()), null, null).blockingFirst();
        waitUntil(() -> titles().contains(name));
        return file;
    }

    /**
     * Waits for the application to record a started activity, then removes it from the queue, so
     * the next call sees the following one.
     */
    private static Intent nextStarted() throws Exception {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void imageOpensInTheViewerWhichSharesAndMailsIt() throws Exception {
        // A 40 x 30 red PNG, so the import gets real image bytes whose type is expected to be
        // IMAGE.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        importFile("scan.png", png.toByteArray());
        MyFile image = stored("scan.png");
        assertEquals(FileType.IMAGE, image.fileType);

        tap(row("scan.png"));
        Intent view = nextStarted();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        // The viewer gets the row's database id under myFileId; the -1 default would fail the
        // match.
        assertEquals(image.id, view.getIntExtra("myFileId", -1));
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, view).setup().get();
        waitUntil(() -> viewer.imageData != null);
        assertEquals(image.path, viewer.imageData.path);

        // Sharing must wrap an ACTION_SEND that carries a stream in a chooser.
        shadowOf(viewer).clickMenuItem(R.id.pj);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        shadowOf(viewer).clickMenuItem(R.id.os);
        Intent mail = nextStarted();
        // The mail action may or may not be wrapped in a chooser, so both forms are accepted;
        // startsWith also admits ACTION_SEND_MULTIPLE.
        Intent inner = Intent.ACTION_CHOOSER.equals(mail.getAction()) ? mail.getParcelableExtra(Intent.EXTRA_INTENT) : mail;
        assertTrue(inner.getAction().startsWith(Intent.ACTION_SEND));
        assertTrue(inner.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void otherFilesOpenInAnotherApp() throws Exception {
        // Three arbitrary bytes named .docx. Tapping the row must open it in another app with
        // ACTION_VIEW, type application/msword, a content URI, and read permission granted.
        importFile("letter.docx", new byte[]{1, 2, 3});

        tap(row("letter.docx"));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void copyFromTheFileMenu() throws Exception {
        addPdfs("report.pdf");
        tap(fileOptions("report.pdf").findViewById(R.id.t4));
        // The copy's title is the original title with _copy appended, e.g. report.pdf_copy. It has
        // its own file of the same length.
        waitUntil(() -> titles().contains("report.pdf_copy"));
        MyFile copy = stored("report.pdf_copy");
        assertTrue(!copy.path.equals(stored("report.pdf").path));
        assertEquals(new File(stored("report.pdf").path).length(), new File(copy.path).length());
    }

    @Test
    public void deleteAllFromTheMenu() throws Exception {
        addPdfs("one.pdf", "two.pdf");
        String path = stored("one.pdf").path;

        // This toolbar item deletes everything after confirmation, removing the rows, the list
        // entries and the files.
        menu(R.id.o_);
        confirm((MaterialDialog) ShadowDialog.getLatestDialog());

        waitUntil(() -> fragment.mAdapter.items.isEmpty());
        assertTrue(children(-1).isEmpty());
        assertFalse(new File(path).exists());
    }

    /**
     * Collects every TextView's text depth-first, one per line, so the details dialog can be
     * searched without knowing its layout.
     */
    private static String textIn(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The manage screen's "More" sheet, then one of its rows. */
    private static void more(ManageMyFileActivity screen, int itemId) {
        // Opens the More sheet from the bottom navigation and idles so it is shown, then taps the
        // requested row in that latest dialog.
        screen.binding.bottomNav.setSelectedItemId(R.id.ow);
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(itemId));
    }

    @Test
    public void detailsAndShareFromTheManageScreen() throws Exception {
        addPdfs("report.pdf");
        MyFile report = stored("report.pdf");
        tap(row("report.pdf").findViewById(R.id.a01));
        ManageMyFileActivity screen = openManageScreen(shadowOf(main).getNextStartedActivityForResult().intent);

        more(screen, R.id.nz);
        // The details dialog must show both the title and the full stored path.
        String details = textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(details.contains("report.pdf"));
        assertTrue(details.contains(report.path));

        // Cleared so that nextStarted sees only what the share row starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        more(screen, R.id.pj);
        Intent share = nextStarted();
        Intent send = Intent.ACTION_CHOOSER.equals(share.getAction()) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertTrue(send.getAction().startsWith(Intent.ACTION_SEND));
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
    }
}
