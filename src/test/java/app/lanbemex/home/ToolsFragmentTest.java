/*
 * Tests each button of the Tools tab through static helpers from ToolsTab. tap presses a button
 * and checks the chooser it starts under the given request code. pick returns chosen library files
 * to MainActivity. The tests then inspect the intent the tool starts, the toast it shows or the
 * PDF it writes. Test PDFs are built with iText and imported first, and results are read back from
 * disk with PdfReader, so page order, size and passwords are checked on the files themselves.
 */
package app.lanbemex.home;

import static app.lanbemex.home.ToolsTab.children;
import static app.lanbemex.home.ToolsTab.confirm;
import static app.lanbemex.home.ToolsTab.dialog;
import static app.lanbemex.home.ToolsTab.importPdf;
import static app.lanbemex.home.ToolsTab.main;
import static app.lanbemex.home.ToolsTab.nextStarted;
import static app.lanbemex.home.ToolsTab.openTool;
import static app.lanbemex.home.ToolsTab.pageTexts;
import static app.lanbemex.home.ToolsTab.pdf;
import static app.lanbemex.home.ToolsTab.pick;
import static app.lanbemex.home.ToolsTab.tap;
import static app.lanbemex.home.ToolsTab.tools;
import static app.lanbemex.home.ToolsTab.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;
import com.nornezo.lanbemex.activity.tool.CreateLitePdfActivity;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;


import app.data.model.MyFile;
import nd.ByteCountFormatter;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {

    @Test
    public void eachToolButtonOpensThePdfChooserUnderItsRequestCode() throws Exception {
        MainActivity main = main();
        ToolsFragment tools = tools(main);
        // Each row holds a button, its expected request code and the third value passed to tap;
        // label12 is the only button given 5, and 20009 is not in the table.
        Object[][] buttons = {
                {tools.binding.label9, 20001, 1}, {tools.binding.label8, 20002, 1}, {tools.binding.label1, 20003, 1},
                {tools.binding.label10, 20004, 1}, {tools.binding.label7, 20005, 1}, {tools.binding.label11, 20006, 1},
                {tools.binding.label4, 20007, 1}, {tools.binding.label12, 20008, 5}, {tools.binding.label6, 20010, 1},
                {tools.binding.label2, 20011, 1}};
        for (Object[] button : buttons) {
            tap(main, (View) button[0], (Integer) button[1], (Integer) button[2]);
        }
    }

    @Test
    public void thePickedFileOpensTheToolOfTheButton() throws Exception {
        MainActivity main = main();
        ToolsFragment tools = tools(main);
        // A single two-page PDF is imported once and picked again for every openTool call below.
        MyFile file = importPdf(pdf("tool", "p", 2), null);

        assertEquals(EditPagesActivity.class.getName(), openTool(main, tools.binding.label9, 20001, file).getComponent().getClassName());
        Intent images = openTool(main, tools.binding.label8, 20002, file);
        Intent longImage = openTool(main, tools.binding.label1, 20003, file);
        Intent wideImage = openTool(main, tools.binding.label10, 20004, file);
        assertEquals(PdfToImageActivity.class.getName(), images.getComponent().getClassName());
        // Three buttons start the same PdfToImageActivity and differ only in the action extra,
        // which is 1, 2 or 3.
        assertEquals(1, images.getIntExtra("action", 0));
        assertEquals(2, longImage.getIntExtra("action", 0));
        assertEquals(3, wideImage.getIntExtra("action", 0));
        assertEquals(PdfToImageActivity.class.getName(), wideImage.getComponent().getClassName());
        assertEquals(EditWatermarkActivity.class.getName(), openTool(main, tools.binding.label11, 20006, file).getComponent().getClassName());
        assertEquals(CreateLitePdfActivity.class.getName(), openTool(main, tools.binding.label6, 20010, file).getComponent().getClassName());
    }

    @Test
    public void aCancelledChooserOpensNothing() throws Exception {
        MainActivity main = main();
        // The chooser is answered with RESULT_CANCELED and no data; after idling, the application
        // must have recorded no started activity.
        shadowOf(main).receiveResult(tap(main, tools(main).binding.label9, 20001, 1).intent, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anIdMissingFromTheLibraryReportsTheFailedLoad() throws Exception {
        MainActivity main = main();
        // 9999 is passed under result_myfile as an id the test never imported.
        ArrayList<Integer> gone = new ArrayList<>(Arrays.asList(9999));

        shadowOf(main).receiveResult(tap(main, tools(main).binding.label9, 20001, 1).intent, android.app.Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("result_myfile", gone));
        // Loading happens off the main thread, so the toast is awaited before its text is
        // compared.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(main.getString(R.string.hs), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mergesATwoAndAThreePagePdfIntoFivePagesInOrder() throws Exception {
        MainActivity main = main();
        MyFile first = importPdf(pdf("first", "a", 2), null);
        MyFile second = importPdf(pdf("second", "b", 3), null);

        // The picked order sets the page order: first then second yields a1, a2, b1, b2, b3.
        pick(main, tap(main, tools(main).binding.label12, 20008, 5), first, second);

        Intent reader = nextStarted();
        assertEquals("com.nornezo.lanbemex.activity.ReadPdfActivity", reader.getComponent().getClassName());
        // The reader's myFileId extra is looked up in the library to find the merged file and its
        // path.
        MyFile merged = ToolsTab.find(reader.getIntExtra("myFileId", -1));
        assertTrue(merged.title.endsWith("_merge"));
        assertArrayEquals(new String[]{"a1", "a2", "b1", "b2", "b3"}, pageTexts(merged.path, null));
    }

    @Test
    public void mergeWithOneFilePickedIsRefused() throws Exception {
        MainActivity main = main();
        MyFile only = importPdf(pdf("only", "a", 2), null);
        // The child count under -1 is taken before picking so the test can show that no merged
        // file was added.
        int before = children(-1).size();

        pick(main, tap(main, tools(main).binding.label12, 20008, 5), only);
        // Ten rounds of idling plus a 50 ms sleep give any background merge time to finish before
        // asserting that nothing happened.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, children(-1).size());
    }

    @Test
    public void compressRewritesTheFileInPlaceAndReportsTheBytesSaved() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "loose.pdf");
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(source));
        // NO_COMPRESSION and 200 near-identical paragraphs give the file room to shrink, so after
        // < before can hold while the page count stays the same.
        writer.setCompressionLevel(PdfStream.NO_COMPRESSION);
        document.open();
        for (int i = 0; i < 200; i++) {
            document.add(new Paragraph("The same line of text, again and again, to be compressed " + i));
        }
        document.close();
        MainActivity main = main();
        MyFile file = importPdf(source, null);
        long before = new File(file.path).length();
        int pages = new PdfReader(file.path).getNumberOfPages();

        pick(main, tap(main, tools(main).binding.label2, 20011, 1), file);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        long after = new File(file.path).length();
        assertTrue(after < before);
        assertEquals(pages, new PdfReader(file.path).getNumberOfPages());
        // The expected toast formats the actual saving, before minus after, into R.string.tx under
        // Locale.ENGLISH.
        String saved = String.format(Locale.ENGLISH, main.getString(R.string.tx), ByteCountFormatter.formatSize(before - after));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordToolSetsTheEnteredPasswordOnceConfirmed() throws Exception {
        MainActivity main = main();
        MyFile file = importPdf(pdf("open", "p", 1), null);

        pick(main, tap(main, tools(main).binding.label4, 20007, 1), file);
        MaterialDialog dialog = dialog();
        // Mismatched entries show R.string.na and leave the stored password null; the same dialog
        // then accepts a matching pair.
        confirm(dialog, "1234", "4321");
        assertEquals(main.getString(R.string.na), ShadowToast.getTextOfLatestToast());
        assertNull(ToolsTab.find(file.id).password);
        confirm(dialog, "1234", "1234");
        waitUntil(() -> main.getString(R.string.qw).equals(ShadowToast.getTextOfLatestToast()));

        MyFile saved = ToolsTab.find(file.id);
        assertEquals("1234", saved.password);
        assertEquals(1, pageTexts(saved.path, "1234").length);
        // Opening the file without a password must throw BadPasswordException; if it opens, the
        // test fails.
        try {
            new PdfReader(saved.path);
            throw new AssertionError("opened without the password");
        } catch (BadPasswordException expected) {
        }
    }

    @Test
    public void aProtectedFileNeedsItsPasswordBeforeTheToolOpens() throws Exception {
        MainActivity main = main();
        // The locked file is imported with its password 1234 recorded alongside it.
        MyFile file = importPdf(ToolsTab.lockedPdf("locked", "p", 1, "1234"), "1234");
        ToolsFragment tools = tools(main);

        pick(main, tap(main, tools.binding.label9, 20001, 1), file);
        // A wrong password shows R.string.ed and starts nothing; picking the file again with 1234
        // then opens EditPagesActivity.
        confirm(dialog(), "4321");
        assertEquals(main.getString(R.string.ed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pick(main, tap(main, tools.binding.label9, 20001, 1), file);
        confirm(dialog(), "1234");
        assertEquals(EditPagesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
