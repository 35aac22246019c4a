/*
 * Drives the Recent tab of MainActivity under Robolectric. setUp imports two PDFs into the
 * library. open() taps one in My Files, starts the reader it launches and waits until a settings
 * row exists for that file id. showRecentTab() then switches the bottom navigation to the tab that
 * lists those rows. The tests check ordering, the clear-all menu action and single-row deletion,
 * and each also confirms that only recent rows go while both imported files stay in My Files.
 */
package app.lanbemex.home;

import static app.lanbemex.home.MyFilesFragmentTest.confirm;
import static app.lanbemex.home.MyFilesFragmentTest.offMain;
import static app.lanbemex.home.MyFilesFragmentTest.pdf;
import static app.lanbemex.home.MyFilesFragmentTest.row;
import static app.lanbemex.home.MyFilesFragmentTest.tap;
import static app.lanbemex.home.MyFilesFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.docs.DocumentManager;
import app.docs.RecentFileEntry;

@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MyFilesFragment myFiles;

    @Before
    public void setUp() throws Exception {
        // Written before buildActivity so both flags are already in KV when MainActivity is
        // created and set up.
        KV.putBoolean("is_first_enter", false);
        KV.putBoolean("load_brief", true);
        // Granted on the shadow application before setup, so permission checks made while the
        // activity starts find these permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Index 0 of main.fragments is cast to MyFilesFragment; the tests read its adapter both to
        // find rows by title and to count library files.
        myFiles = (MyFilesFragment) main.fragments.get(0);
        for (String name : new String[]{"first.pdf", "second.pdf"}) {
            // Each PDF is written under files/input and imported; blockingFirst waits for the
            // import stream's first emission, so both files reach the library before the adapter
            // is polled.
            File file = pdf(new File(main.getFilesDir(), "input"), name);
            DocumentManager.getInstance().importFiles(-1, Arrays.asList(file.getPath()), null, null).blockingFirst();
        }
        // Setup ends only once the adapter shows exactly two items, which every test relies on.
        waitUntil(() -> myFiles.mAdapter.items.size() == 2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Taps the file in My Files and lets the reader it starts open the file. */
    private void open(String title) throws Exception {
        // position stays -1 when no title matches, and the row lookup and get(position) below then
        // fail; with duplicate titles the last match wins.
        int position = -1;
        for (int i = 0; i < myFiles.mAdapter.items.size(); i++) {
            if (myFiles.mAdapter.items.get(i).title.equals(title)) {
                position = i;
            }
        }
        tap(row(myFiles.binding.recyclerView, position));
        // The tap starts the reader asynchronously, so the shadow is polled until it records a
        // started activity before that intent is taken.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadPdfActivity.class.getName(), read.getComponent().getClassName());
        // Building the reader from the captured intent is the step that records the open; without
        // it no settings row is ever written for the file.
        Robolectric.buildActivity(ReadPdfActivity.class, read).setup();
        int fileId = myFiles.mAdapter.items.get(position).id;
        // The dao is queried off the main thread through offMain; the wait ends when a settings
        // row for this file id exists, and such rows are what the Recent tab lists.
        waitUntil(() -> offMain(() -> DocumentManager.getInstance().database.settingsDao.findByFileId(fileId)) != null);
    }

    private RecentFilesFragment showRecentTab() {
        // Selecting the bottom-nav item R.id.p8 and then idling the main looper lets the fragment
        // transaction run before the fragment manager is searched.
        main.binding.bottomNav.setSelectedItemId(R.id.p8);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown instanceof RecentFilesFragment) {
                return (RecentFilesFragment) shown;
            }
        }
        // Fails the test instead of returning null when no RecentFilesFragment is attached.
        throw new AssertionError("Recent tab not shown");
    }

    private static List<String> shown(RecentFilesFragment recent) {
        List<String> titles = new ArrayList<>();
        // The adapter holds plain Objects; each is cast to RecentFileEntry and reduced to its file
        // title, keeping display order.
        for (Object entry : recent.adapter.items) {
            titles.add(((RecentFileEntry) entry).file.title);
        }
        return titles;
    }

    @Test
    public void openedPdfsAreListedNewestFirst() throws Exception {
        open("first.pdf");
        // A short gap between the two opens keeps their recorded order distinct; the assertion
        // below expects second.pdf above first.pdf.
        Thread.sleep(5);
        open("second.pdf");

        RecentFilesFragment recent = showRecentTab();
        waitUntil(() -> shown(recent).size() == 2);
        assertEquals(Arrays.asList("second.pdf", "first.pdf"), shown(recent));
    }

    @Test
    public void clearAllEmptiesTheList() throws Exception {
        open("first.pdf");
        RecentFilesFragment recent = showRecentTab();
        waitUntil(() -> shown(recent).size() == 1);

        // Fires the toolbar item R.id.o_ directly, then idles so the confirmation dialog is
        // showing before it is confirmed.
        recent.binding.toolbar.getMenu().performIdentifierAction(R.id.o_, 0);
        shadowOf(Looper.getMainLooper()).idle();
        confirm((MaterialDialog) ShadowDialog.getLatestDialog());

        waitUntil(() -> shown(recent).isEmpty());
        // Clearing removes every settings row, yet My Files still holds both imports.
        assertTrue(offMain(() -> DocumentManager.getInstance().database.settingsDao.getAll()).isEmpty());
        assertEquals(2, myFiles.mAdapter.items.size());
    }

    @Test
    public void deleteOneFromItsMenu() throws Exception {
        open("first.pdf");
        Thread.sleep(5);
        open("second.pdf");
        RecentFilesFragment recent = showRecentTab();
        waitUntil(() -> shown(recent).size() == 2);

        // The row index is looked up by title because the list is newest first. Within that row,
        // R.id.a01 opens its menu, and R.id.ty in the latest dialog then removes only that entry.
        tap(row(recent.binding.recyclerView, shown(recent).indexOf("first.pdf")).findViewById(R.id.a01));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ty));

        waitUntil(() -> shown(recent).equals(Arrays.asList("second.pdf")));
        // One settings row remains, for second.pdf, and the library still has both files.
        assertEquals(1, offMain(() -> DocumentManager.getInstance().database.settingsDao.getAll()).size());
        assertEquals(2, myFiles.mAdapter.items.size());
    }
}
