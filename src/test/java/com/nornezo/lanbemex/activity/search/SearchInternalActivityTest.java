/*
 * Robolectric tests of full-text search over the library. Small PDF, DOCX, XLSX and TXT files are
 * built in a cache folder with iText, Apache POI and NIO, then imported the way My Files does.
 * Each test opens the screen through its route, types words and presses search. search() polls
 * until searchState leaves 2, and found() reads the titles from results. setUp clears the stored
 * and in-memory search history, so checks on history see only the current test's searches.
 */
package com.nornezo.lanbemex.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.layer.data.KV;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import search.SearchHistory;
import search.SearchItemHolder;

/** Full-text search of the library: PDF, DOCX, XLSX and TXT are searched by content. */
@RunWith(RobolectricTestRunner.class)
public class SearchInternalActivityTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        KV.putBoolean("load_brief", true);
        KV.remove("search_history");
        // SearchHistory's list and loaded flag are static and outlive a single test, so they are
        // reset together with the stored "search_history" key.
        SearchHistory.history.clear();
        SearchHistory.loaded = false;
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in");
        // mkdirs leaves an existing folder as it is, so repeated setUp calls are harmless.
        dir.mkdirs();
    }

    private File pdf(String name, String text) throws Exception {
        File file = new File(dir, name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(text));
        document.close();
        return file;
    }

    private File docx(String name, String text) throws Exception {
        File file = new File(dir, name);
        XWPFDocument document = new XWPFDocument();
        document.createParagraph().createRun().setText(text);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.write(out);
        }
        return file;
    }

    private File xlsx(String name, String text) throws Exception {
        File file = new File(dir, name);
        XSSFWorkbook workbook = new XSSFWorkbook();
        workbook.createSheet("Sheet1").createRow(0).createCell(0).setCellValue(text);
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file;
    }

    private File txt(String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Puts the files in My Files as an import does. */
    private static void importFiles(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        // blockingLast waits for the whole import to complete, so the files are in the library
        // before the screen opens.
        DocumentManager.getInstance().importFiles(-1, paths, null, null).blockingLast();
    }

    /** Opens the screen through its route with the "search" action, as the Tools tab does. */
    private static SearchInternalActivity open() {
        ARouter.getInstance().build("/lanbemex/searchInternal").withString("action", "search")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchInternalActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchInternalActivity.class, intent).setup().get();
    }

    /** Types the words, presses the search button and waits (bounded) until the worker is done. */
    private static void search(SearchInternalActivity activity, String words) throws Exception {
        activity.binding.input.setText(words);
        activity.binding.image1.performClick();
        // At most 300 rounds, each advancing the main looper by 50 ms and sleeping 20 ms so the
        // worker can run: about 6 s of real time.
        for (int i = 0; i < 300 && activity.searchState == 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A search still in state 2 after the bounded wait fails here rather than reading partial
        // results.
        assertTrue(activity.searchState != 2);
    }

    private static List<String> found(SearchInternalActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Object result : activity.results) {
            titles.add(((SearchItemHolder) result).item.title);
        }
        // Titles are sorted, so the assertions do not depend on the order in which results arrive.
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void wordIsFoundInsideEachOfTheFourKinds() throws Exception {
        // Four files contain "zebra"; e.txt and f.pdf do not, and both must be left out.
        importFiles(pdf("a.pdf", "The zebra crossing report"), docx("b.docx", "A letter about a zebra"),
                xlsx("c.xlsx", "zebra count"), txt("d.txt", "notes on the zebra"),
                txt("e.txt", "nothing to see"), pdf("f.pdf", "a horse"));
        SearchInternalActivity activity = open();

        search(activity, "zebra");

        assertEquals(Arrays.asList("a.pdf", "b.docx", "c.xlsx", "d.txt"), found(activity));
        // The word searched must appear as the first tag in the history row.
        assertEquals("zebra", ((TextView) activity.binding.tagGroup.getChildAt(0)).getText().toString());
    }

    @Test
    public void everyWordMustBeInTheFileAndFolderTitlesMatchToo() throws Exception {
        importFiles(txt("one.txt", "red apple"), txt("two.txt", "red car"));
        // The folder has no content; it can match only through its title, in a different case and
        // word order from the query.
        DocumentManager.getInstance().createFolder(-1, "Red Apple folder").blockingFirst();
        SearchInternalActivity activity = open();

        search(activity, "apple red");

        // two.txt has "red" but not "apple", so it is excluded.
        assertEquals(Arrays.asList("Red Apple folder", "one.txt"), found(activity));
    }

    @Test
    public void openingAPdfHitStartsTheReader() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        importFiles(pdf("a.pdf", "quarterly zebra"));
        SearchInternalActivity activity = open();
        search(activity, "zebra");
        MyFile hit = ((SearchItemHolder) activity.results.get(0)).item;
        RecyclerView list = activity.binding.recyclerView;
        // The list is measured and laid out by hand so that row 0 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadPdfActivity.class.getName(), started.getComponent().getClassName());
        // The reader must receive the hit's id under "myFileId"; -1 would mean the extra is
        // missing.
        assertEquals(hit.id, started.getIntExtra("myFileId", -1));
    }

    @Test
    public void emptyQueryIsRefused() throws Exception {
        importFiles(txt("d.txt", "anything"));
        SearchInternalActivity activity = open();
        // The state before the click is kept, to show that a whitespace-only query starts no
        // search.
        int state = activity.searchState;

        activity.binding.input.setText("  ");
        activity.binding.image1.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(state, activity.searchState);
        // The refusal is shown as exactly one toast, and nothing is added to results or history.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(activity.results.isEmpty());
        assertTrue(SearchHistory.INSTANCE.loadHistory().isEmpty());
    }
}
