/*
 * Robolectric tests for ReadPdfActivity. Each test builds a real PDF with iText, imports it
 * through DocumentManager, and opens the reader the way MainActivity starts it. The tests cover
 * the page indicator, the saved reading position and time, setting, checking and removing a
 * password, printing, the sheet toggles, editor launches and failure to open. A shadow replaces
 * PrintManager.print, so the print adapter can be driven by hand. The shared helpers work
 * together: open waits until the reader can print or finishes, click opens the fab sheet and taps
 * one item, and type and ok fill in and confirm a MaterialDialog.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditAddTextActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditSignsActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import app.data.model.MyFile;
import app.docs.DocumentManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReadPdfActivityTest.RecordingPrintManager.class)
public class ReadPdfActivityTest {

    /** The device's print spooler: keeps the last job handed to it. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so a test can read the last adapter without reaching the shadow instance; setUp
         * clears it because it outlives each test.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // Returning null instead of a job means nothing is spooled; only the adapter is kept
            // for the test to drive.
            return null;
        }
    }

    @Before
    public void setUp() {
        KV.putBoolean("is_first_enter", false);
        KV.putBoolean("load_brief", true);
        // Clearing the adapter lets aProtectedPdfIsNotPrinted assert that no print was ever
        // started.
        RecordingPrintManager.adapter = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Writes a PDF of the given pages and imports it into the library, as the import screen does. */
    public static MyFile importPdf(int pages) throws Exception {
        // Files are named by page count, so imports of different sizes do not overwrite one
        // another.
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages" + pages + ".pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(source));
        document.open();
        for (int i = 1; i <= pages; i++) {
            // iText ignores newPage on a still-empty page, so each loop pass adds exactly one
            // page: pages = 3 gives a three-page file.
            document.newPage();
            document.add(new Paragraph("page " + i));
        }
        document.close();
        return DocumentManager.getInstance()
                .importFiles(-1, Collections.singletonList(source.getPath()), null, null).blockingFirst().get(0);
    }

    /** Opens the reader as the file list does, and waits until the document is shown. */
    private static ActivityController<ReadPdfActivity> open(MyFile file) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Anything MainActivity started while being built is dropped, so the next started intent
        // is the one from ReadPdfActivity.start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ReadPdfActivity.start(main, file.id);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadPdfActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReadPdfActivity> controller = Robolectric.buildActivity(ReadPdfActivity.class, intent).setup();
        ReadPdfActivity reader = controller.get();
        // Waiting on either flag covers both outcomes: a loaded document, or the finish that
        // aFileThatCannotBeOpened… expects.
        waitUntil(() -> reader.canPrint || reader.isFinishing());
        return controller;
    }

    private static MyFile stored(int id) throws Exception {
        // Reloading from DocumentManager shows what was persisted, not the in-memory MyFile the
        // test still holds.
        return DocumentManager.getInstance().loadItemAsync(id).blockingFirst();
    }

    private static void click(ReadPdfActivity reader, int itemId) {
        reader.binding.fab.performClick();
        // The fab shows a sheet as a dialog, so the item is found on the latest dialog and the
        // looper is idled after each click.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MaterialDialog latestMaterialDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the type first turns a wrong dialog into an assertion failure rather than a
        // ClassCastException.
        assertTrue(dialog instanceof MaterialDialog);
        return (MaterialDialog) dialog;
    }

    private static void type(MaterialDialog dialog, int fieldId, String text) {
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog).findViewById(fieldId)).setText(text);
    }

    private static void ok(MaterialDialog dialog) {
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Idling after the click lets toasts and follow-up dialogs appear before the caller
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAThreePagePdfWithItsPageIndicator() throws Exception {
        MyFile file = importPdf(3);

        ReadPdfActivity reader = open(file).get();

        assertFalse(reader.isFinishing());
        assertEquals(3, reader.binding.pdfView.getPdfFile().getPagesCount());
        assertEquals(View.VISIBLE, reader.binding.pageNumberView.getVisibility());
        // The view shows one-based numbers, so the first page, index 0, reads "1/3".
        assertEquals("1/3", reader.binding.pageNumberView.getText().toString());
    }

    @Test
    public void reopeningLandsOnTheSavedPageAndKeepsTheReadingTime() throws Exception {
        MyFile file = importPdf(3);
        ActivityController<ReadPdfActivity> first = open(file);
        // jumpTo takes a zero-based index, so 2 is the third page; three seconds of looper time
        // accrue as reading time before teardown.
        first.get().binding.pdfView.jumpTo(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Running the full pause, stop and destroy sequence lets the reader persist its position
        // and time as it closes.
        first.pause().stop().destroy();
        waitUntil(() -> {
            // stored declares Exception, so the lambda wraps a failure in an AssertionError
            // instead of hiding it.
            try {
                return stored(file.id).readingPos == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(stored(file.id).readingSeconds >= 3);

        ReadPdfActivity second = open(file).get();

        // Index 2 is the last of three pages, hence "3/3".
        assertEquals(2, second.binding.pdfView.getCurrentPage());
        assertEquals("3/3", second.binding.pageNumberView.getText().toString());
    }

    @Test
    public void aPasswordSetFromTheSheetEncryptsTheFileAndTheStoredOneIsCheckedExactly() throws Exception {
        MyFile file = importPdf(3);
        ReadPdfActivity reader = open(file).get();

        click(reader, R.id.tu);
        MaterialDialog setPassword = latestMaterialDialog();
        type(setPassword, R.id.kv, "s3cret");
        type(setPassword, R.id.kw, "s3cret");
        ok(setPassword);
        // A null progressHud together with the new password shows that the encrypted file has been
        // written.
        waitUntil(() -> "s3cret".equals(reader.pdfInfo.password) && reader.progressHud == null);

        try {
            // Opening without a password must throw BadPasswordException; reaching fail means the
            // file was left plain.
            new PdfReader(file.path).close();
            fail("the file on disk should need the password");
        } catch (BadPasswordException expected) {
        }
        PdfReader opened = new PdfReader(file.path, "s3cret".getBytes());
        assertEquals(3, opened.getNumberOfPages());
        opened.close();
        assertEquals("s3cret", stored(file.id).password);

        // The reader is reopened from the stored record, which now carries the password, and must
        // still load all three pages.
        ReadPdfActivity reopened = open(stored(file.id)).get();
        assertEquals(3, reopened.binding.pdfView.getPdfFile().getPagesCount());

        click(reopened, R.id.tu);
        MaterialDialog ask = latestMaterialDialog();
        // "S3cret" differs only in case, so the check is exact: the ed toast appears and no new
        // dialog replaces this one.
        type(ask, R.id.kv, "S3cret");
        ok(ask);
        assertEquals(reopened.getString(R.string.ed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == ask);

        click(reopened, R.id.tu);
        MaterialDialog askAgain = latestMaterialDialog();
        type(askAgain, R.id.kv, "s3cret");
        ok(askAgain);
        // The correct password leads on to a new dialog that has the second field kw, the same
        // form used to set a password.
        MaterialDialog newPassword = latestMaterialDialog();
        assertTrue(newPassword != askAgain);
        assertNotNull(DialogCustomViewExtKt.getCustomView(newPassword).findViewById(R.id.kw));
    }

    @Test
    public void settingAPasswordRefusesEmptyOrUnequalFields() throws Exception {
        MyFile file = importPdf(1);
        ReadPdfActivity reader = open(file).get();
        click(reader, R.id.tu);
        MaterialDialog dialog = latestMaterialDialog();

        // Confirming with both fields empty gives the nb toast; different values give na and leave
        // the dialog open.
        ok(dialog);
        assertEquals(reader.getString(R.string.nb), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.kv, "one");
        type(dialog, R.id.kw, "two");
        ok(dialog);
        assertEquals(reader.getString(R.string.na), ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog closed on unequal fields", dialog.isShowing());

        // After both refusals nothing is stored, and the file still opens without a password.
        assertNull(stored(file.id).password);
        new PdfReader(file.path).close();
    }

    @Test
    public void removingThePasswordLeavesAPlainFile() throws Exception {
        MyFile file = importPdf(2);
        // The file is protected through DocumentManager directly, so the test starts from an
        // encrypted file and a stored password.
        DocumentManager.getInstance().protectPdf(file, "pw").blockingFirst();
        ReadPdfActivity reader = open(stored(file.id)).get();

        click(reader, R.id.t1);
        // The sheet item t1 removes the password; the wait ends once pdfInfo has none and the
        // progress indicator is gone.
        waitUntil(() -> !reader.pdfInfo.hasPassword() && reader.progressHud == null);

        PdfReader plain = new PdfReader(file.path);
        assertEquals(2, plain.getNumberOfPages());
        assertFalse(plain.isEncrypted());
        plain.close();
        assertFalse(stored(file.id).hasPassword());
    }

    @Test
    public void printHandsTheWholeDocumentToThePrintManager() throws Exception {
        MyFile file = importPdf(3);
        ReadPdfActivity reader = open(file).get();

        // Only the shadowed print call is reached, so the adapter is captured rather than sent to
        // a spooler.
        shadowOf(reader).clickMenuItem(R.id.p7);

        PrintDocumentAdapter adapter = RecordingPrintManager.adapter;
        assertNotNull(adapter);
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // Null old attributes stand for a first layout; the callback captures the reported
        // document info.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                        info[0] = documentInfo;
                    }
                }, new Bundle());
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info[0].getContentType());
        File printed = new File(reader.getCacheDir(), "printed.pdf");
        PageRange[][] written = new PageRange[1][];
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // Writing ALL_PAGES into a new file lets the test count the printed pages with iText.
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = pages;
                        }
                    });
        }
        assertEquals(PageRange.ALL_PAGES, written[0][0]);
        PdfReader job = new PdfReader(printed.getPath());
        assertEquals(3, job.getNumberOfPages());
        job.close();
    }

    @Test
    public void aProtectedPdfIsNotPrinted() throws Exception {
        MyFile file = importPdf(1);
        DocumentManager.getInstance().protectPdf(file, "pw").blockingFirst();
        ReadPdfActivity reader = open(stored(file.id)).get();

        // On a protected file, tv shows the op toast and never calls print, so the recorded
        // adapter stays null.
        click(reader, R.id.tv);

        assertNull(RecordingPrintManager.adapter);
        assertEquals(reader.getString(R.string.op), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSheetTogglesOrientationAndToolbar() throws Exception {
        ReadPdfActivity reader = open(importPdf(1)).get();

        // Each tap of ts flips the orientation, so two taps go to landscape and back to portrait;
        // th toggles the toolbar the same way.
        click(reader, R.id.ts);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        click(reader, R.id.ts);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());

        click(reader, R.id.th);
        assertEquals(View.GONE, reader.binding.toolbar.getVisibility());
        click(reader, R.id.th);
        assertEquals(View.VISIBLE, reader.binding.toolbar.getVisibility());
    }

    @Test
    public void theSheetOpensEachEditorForAResult() throws Exception {
        MyFile file = importPdf(2);
        ReadPdfActivity reader = open(file).get();
        // Each pair is a sheet item and the request code its editor must be started with, in the
        // same order as screens.
        int[][] items = {{R.id.sy, 22222}, {R.id.sz, 33333}, {R.id.t8, 44444}, {R.id.u6, 66666}};
        Class<?>[] screens = {EditSignsActivity.class, EditAddTextActivity.class, EditDrawActivity.class,
                EditStickersActivity.class};

        for (int i = 0; i < items.length; i++) {
            click(reader, items[i][0]);
            org.robolectric.shadows.ShadowActivity.IntentForResult started =
                    shadowOf(reader).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(items[i][1], started.requestCode);
            // Each editor receives the document's id under the myFileId extra.
            assertEquals(file.id, started.intent.getIntExtra("myFileId", -1));
        }
    }

    @Test
    public void aFileThatCannotBeOpenedClosesTheReader() throws Exception {
        MyFile file = importPdf(1);
        // The record is pointed at a path that was never written, and updateItem persists this, so
        // the reader loads a missing file.
        file.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf").getPath();
        DocumentManager.getInstance().updateItem(file).blockingFirst();

        ReadPdfActivity reader = open(file).get();

        // On a file it cannot open, the reader finishes and shows the hs toast.
        assertTrue(reader.isFinishing());
        assertEquals(reader.getString(R.string.hs), ShadowToast.getTextOfLatestToast());
    }
}
