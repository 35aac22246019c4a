/*
 * Drives the phone search screen under Robolectric. Each test writes files into the shadowed
 * external storage, opens the screen through its router route, types words and presses search,
 * then checks the result list, the history tags and the stored history. The state field works as a
 * small status code: 2 means a walk is still running, and the loops here keep idling until it
 * changes. Each test starts with no history, so a query saved by one test never shows up as
 * another test's tag.
 */
package com.nornezo.lanbemex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import search.SearchHistory;
import search.SearchPath;

/**
 * Phone search: DocumentSearcher.walkFiles reports a folder when its name holds every word and a file when
 * its content does.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPhoneActivityTest {

    private File phone;

    @Before
    public void setUp() {
        KV.putBoolean("load_brief", true);
        // The stored key and the in-memory copy are both reset, along with its loaded flag, so no
        // history from an earlier test in the same process carries over.
        KV.remove("search_history");
        SearchHistory.history.clear();
        SearchHistory.loaded = false;
        // Marking storage as mounted lets getExternalStorageDirectory give a folder the tests can
        // write into; mkdirs creates it in case the shadow directory does not exist yet.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        phone = Environment.getExternalStorageDirectory();
        phone.mkdirs();
    }

    /**
     * Creates any missing parent folders first, then writes the text as UTF-8, replacing any
     * earlier content of the file.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Opens the screen through its route with the "search" action, as the My Files search sheet does. */
    private static SearchPhoneActivity open() {
        // Navigating with the application context does not start the screen here; Robolectric only
        // records the started intent.
        ARouter.getInstance().build("/lanbemex/searchPhone").withString("action", "search")
                .navigation(RuntimeEnvironment.getApplication());
        // The recorded intent is read back and checked for its target, then used to build the
        // activity, so the "action" extra reaches it just as routing would deliver it. setup()
        // takes the activity through create, start and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchPhoneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchPhoneActivity.class, intent).setup().get();
    }

    /** Types the words and presses the search button, then waits (bounded) until the walk is done. */
    private static void search(SearchPhoneActivity activity, String words) throws Exception {
        activity.binding.input.setText(words);
        activity.binding.image2.performClick();
        // Each round runs 50 ms of main-looper time and also sleeps 20 ms of real time, so work
        // running off the main thread can progress. The bound of 200 rounds caps the wait at about
        // 4 s of real time plus the looper time.
        for (int i = 0; i < 200 && activity.state == 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Stopped (3); the field taking focus back may already have moved it on to waiting (1).
        assertTrue(activity.state != 2);
    }

    /**
     * Results are cast to SearchPath and reduced to bare names, then sorted, so the order of the
     * walk never matters.
     */
    private static List<String> found(SearchPhoneActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object result : activity.results) {
            names.add(new File(((SearchPath) result).path).getName());
        }
        Collections.sort(names);
        return names;
    }

    private static List<MyFile> library() throws Exception {
        // Lists the children of id -1, the top level of the library, on a fresh single-thread
        // executor and blocks on the future until the list comes back.
        return Executors.newSingleThreadExecutor().submit(() -> DocumentManager.getInstance().listChildren(-1)).get();
    }

    @Test
    public void twoWordsFindOnlyWhatHoldsBothAndTheHistoryKeepsTheQuery() throws Exception {
        // Worked case for "tax form": a.txt holds both words and is found. b.txt holds only "tax"
        // and form.txt holds only "form", so neither is found. The folder "Tax Form scans" matches
        // by its name despite the capitals. Sorted, "Tax Form scans" comes before "a.txt" because
        // uppercase letters sort before lowercase ones.
        write(new File(phone, "Download/a.txt"), "the annual tax form for 2024");
        write(new File(phone, "Download/b.txt"), "only the tax is here");
        write(new File(phone, "Documents/form.txt"), "a form without the other word");
        new File(phone, "Documents/Tax Form scans").mkdirs();
        SearchPhoneActivity activity = open();

        search(activity, "tax form");

        assertEquals(Arrays.asList("Tax Form scans", "a.txt"), found(activity));
        // The first history tag shows the query exactly as typed, and the same single entry is
        // both loaded and persisted under "search_history".
        assertEquals("tax form", ((TextView) activity.binding.tagGroup.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("tax form"), SearchHistory.INSTANCE.loadHistory());
        assertTrue(KV.getString("search_history", "").contains("tax form"));
    }

    @Test
    public void importingAHitAddsItToMyFiles() throws Exception {
        write(new File(phone, "Download/minutes.txt"), "meeting minutes of the board");
        SearchPhoneActivity activity = open();
        search(activity, "board");
        RecyclerView list = activity.binding.recyclerView;
        // Without a measure and layout pass the list creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Clicks the a7w view in the first result row, the only hit for "board".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.a7w).performClick();
        List<MyFile> files = library();
        // The import finishes later, so the library is polled up to 100 times, about 5 s in all,
        // with the main looper idled each round to run anything it posted.
        for (int i = 0; i < 100 && files.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            files = library();
        }

        // Exactly one library entry, titled after the phone file, and its path points to a file
        // that exists.
        assertEquals(1, files.size());
        assertEquals("minutes.txt", files.get(0).title);
        assertTrue(new File(files.get(0).path).isFile());
    }

    @Test
    public void emptyQueryIsRefusedAndNothingIsSearchedOrKept() throws Exception {
        SearchPhoneActivity activity = open();
        // The state before the click is kept so the refusal can be checked as no change at all.
        int state = activity.state;

        // Three spaces must count as an empty query, so the words are evidently trimmed before the
        // check.
        activity.binding.input.setText("   ");
        activity.binding.image2.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(state, activity.state);
        // The refusal shows exactly one toast and adds neither a tag nor a history entry.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, activity.binding.tagGroup.getChildCount());
        assertTrue(SearchHistory.INSTANCE.loadHistory().isEmpty());
    }

    @Test
    public void tappingAHistoryTagSearchesItAgain() throws Exception {
        // notes.txt sits at the storage root and matches "invoice" by its content.
        write(new File(phone, "notes.txt"), "invoice number 7");
        SearchPhoneActivity first = open();
        search(first, "invoice");
        // A second screen, opened after the first search, builds its tag group from the saved
        // history, so its first tag is "invoice".
        SearchPhoneActivity activity = open();

        activity.binding.tagGroup.getChildAt(0).performClick();
        // The same bounded wait as in search, but without the final state assertion; the result
        // check below fails if the walk had not finished.
        for (int i = 0; i < 200 && activity.state == 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        // Tapping a tag copies its text into the input before the search runs.
        assertEquals("invoice", activity.binding.input.getText().toString());
        assertEquals(Arrays.asList("notes.txt"), found(activity));
    }
}
