/*
 * Helpers for Robolectric tests of the Tools tab. They write small PDFs into the app cache with
 * iText, either plain or password-locked, and import them through DocumentManager. They read the
 * database on a worker thread, and drive MainActivity to that tab and through the file chooser to
 * a tool screen. A test usually calls main(), then openTool, then start on the returned intent,
 * and finally pageTexts on the result. Most helpers share Robolectric's global state: the main
 * looper, the application's queue of started activities and ShadowDialog's latest dialog. That is
 * why waitUntil turns the looper until a condition holds instead of checking once.
 */
package app.lanbemex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.layer.data.KV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.data.model.MyFile;
import app.docs.DocumentManager;

/** What the tool tests share: PDFs put into the library, the Tools tab, its chooser and the screen it starts. */
public final class ToolsTab {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private ToolsTab() {
    }

    /** A PDF whose page i (from 1) is sized sizes[i-1] and holds the text prefix + i. */
    public static File pdf(String name, String prefix, Rectangle... sizes) throws Exception {
        // The name decides the path, so a second call with the same name writes over the earlier
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".pdf");
        // The first page takes its size from sizes[0], so sizes must hold at least one entry; an
        // empty array throws here.
        Document document = new Document(sizes[0]);
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 0; i < sizes.length; i++) {
            // The size set here applies to the page that newPage opens next, so page i+1 gets
            // sizes[i]; the first page already has sizes[0] from the constructor.
            document.setPageSize(sizes[i]);
            if (i > 0) {
                document.newPage();
            }
            // With prefix "p" the pages hold "p1", "p2" and so on, which pageTexts later reads
            // back page by page.
            document.add(new Paragraph(prefix + (i + 1)));
        }
        document.close();
        return file;
    }

    /** A PDF of pages prefix1..prefixN, encrypted under password as the app encrypts (AES-128, printing allowed). */
    public static File lockedPdf(String name, String prefix, int pages, String password) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".pdf");
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        // Encryption is set before open(), and the same bytes serve as both the user and the owner
        // password, so that one password opens the file.
        writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        document.open();
        // Pages are counted from 1 so the texts match those from pdf(), where page 1 holds prefix
        // + 1.
        for (int i = 1; i <= pages; i++) {
            if (i > 1) {
                document.newPage();
            }
            document.add(new Paragraph(prefix + i));
        }
        document.close();
        return file;
    }

    /**
     * Gives N pages, all 300 by 400 points; for example pages 3 fills a three-slot array and
     * yields pages prefix1 to prefix3.
     */
    public static File pdf(String name, String prefix, int pages) throws Exception {
        Rectangle[] sizes = new Rectangle[pages];
        Arrays.fill(sizes, new Rectangle(300, 400));
        return pdf(name, prefix, sizes);
    }

    /** Into the library as My Files imports a picked file (copied, under the root). */
    public static MyFile importPdf(File file, String password) {
        // blockingFirst holds the test thread until the import emits its first list, and get(0)
        // takes the one record made for the single path. The password is null for a plain file.
        return DocumentManager.getInstance().importFiles(-1, Arrays.asList(file.getPath()), null, password).blockingFirst().get(0);
    }

    /** Database reads run off the main thread, as in the app. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        // Each call submits to a fresh single-thread executor and blocks on get(). A failure in
        // the work comes back as an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    public static MyFile find(int id) throws Exception {
        return offMain(() -> DocumentManager.getInstance().findItem(id));
    }

    public static List<MyFile> children(int parentId) throws Exception {
        return offMain(() -> DocumentManager.getInstance().database.recentDao.getChildren(parentId));
    }

    /** Runs the main looper, letting background work go on, until done says so (or about 20 s). */
    public static void waitUntil(BooleanSupplier done) {
        // Each round moves the main looper's clock on by 100 ms and then sleeps 20 ms of real time
        // so background threads can progress. A full 1000 rounds is about 20 s of real time and
        // 100 s of looper time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition never met fails with "timed out"
        // instead of returning quietly.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Intent nextStarted() throws InterruptedException {
        // peek leaves the intent queued; the get on the next line then takes that same intent off
        // the queue.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the intent names the expected activity class before building it, so a wrong
        // route fails on this assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen on its Tools tab. */
    public static MainActivity main() throws Exception {
        // Written before MainActivity is built, because its setup follows a few lines later.
        KV.putBoolean("is_first_enter", false);
        // ARouter is set up once per JVM and keeps the first test's Application for context-free routes.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Granted up front so any check for these permissions during MainActivity's setup finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // R.id.po is the Tools tab; the idle that follows lets the tab switch run.
        main.binding.bottomNav.setSelectedItemId(R.id.po);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop empties the whole queue, so a later nextStarted returns only what the test
        // itself opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the start itself opened
        }
        return main;
    }

    public static ToolsFragment tools(MainActivity main) {
        // Index 2 in main.fragments holds the Tools fragment; the cast fails if that order
        // changes.
        return (ToolsFragment) main.fragments.get(2);
    }

    /** Taps a tool button and checks that it opens the PDF chooser under requestCode; returns the chooser's intent. */
    public static ShadowActivity.IntentForResult tap(MainActivity main, View button, int requestCode, int maxCount) {
        button.performClick();
        // The activity's shadow records the start for a result; the line below removes the same
        // start from the application's queue so a later nextStarted does not return the chooser.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(chooser);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(requestCode, chooser.requestCode);
        assertEquals("com.nornezo.lanbemex.activity.ChooseMyFileActivity", chooser.intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a chooser without "max_count" passes only when maxCount
        // is 0.
        assertEquals(maxCount, chooser.intent.getIntExtra("max_count", 0));
        assertEquals(Arrays.asList("PDF"), chooser.intent.getStringArrayListExtra("filter_types"));
        return chooser;
    }

    /** The chooser returns the picked library ids, as ChooseMyFileActivity does. */
    public static void pick(MainActivity main, ShadowActivity.IntentForResult chooser, MyFile... files) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (MyFile file : files) {
            ids.add(file.id);
        }
        // receiveResult matches the chooser's intent and delivers RESULT_OK to the activity's
        // result handler, with the ids under "result_myfile".
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("result_myfile", ids));
    }

    /** Tools tab button → chooser → the picked file → the intent of the tool screen it opens. */
    public static Intent openTool(MainActivity main, View button, int requestCode, MyFile file) throws InterruptedException {
        pick(main, tap(main, button, requestCode, 1), file);
        // A file stored with a password makes the app ask for it first, so the stored password is
        // typed into that dialog.
        if (file.password != null) {
            confirm(dialog(), file.password);
        }
        Intent tool = nextStarted();
        // The default of -1 makes a tool intent without "myFileId" fail this check.
        assertEquals(file.id, tool.getIntExtra("myFileId", -1));
        return tool;
    }

    /** The dialog the app shows now. */
    public static MaterialDialog dialog() throws InterruptedException {
        // A dismissed earlier dialog does not count; the wait ends only when the newest dialog is
        // a MaterialDialog that is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog's field(s) (the password dialog has a second, confirming one) and presses OK. */
    public static void confirm(MaterialDialog dialog, String text, String... again) {
        // Field kv gets text and kw gets again[0]; any further values in again are ignored.
        View form = DialogCustomViewExtKt.getCustomView(dialog);
        ((EditText) form.findViewById(R.id.kv)).setText(text);
        if (again.length > 0) {
            ((EditText) form.findViewById(R.id.kw)).setText(again[0]);
        }
        // Idling after the click runs what the OK handler posted before the test checks results.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String[] pageTexts(String path, String password) throws Exception {
        // With no password the file is opened plain; otherwise the password's bytes are passed, as
        // lockedPdf encodes them.
        PdfReader reader = password == null ? new PdfReader(path) : new PdfReader(path, password.getBytes());
        String[] texts = new String[reader.getNumberOfPages()];
        for (int i = 0; i < texts.length; i++) {
            // iText numbers pages from 1, and trim drops the whitespace the extractor leaves
            // around a page's text, so a page reads back as "p1".
            texts[i] = PdfTextExtractor.getTextFromPage(reader, i + 1).trim();
        }
        // Returns one entry per page, for example {"p1", "p2"} for a two-page pdf(..., "p", 2).
        reader.close();
        return texts;
    }
}
