/*
 * Tests the PDF create screen, started through the welcome screen's create launcher with one red
 * PNG on an A4 portrait free-layout page. open() waits until the first build has written the PDF.
 * Each test then changes something through a child screen (page size, name, signature) and hands
 * that screen's result back by hand, or leaves without saving. The last test drives the settings
 * screen directly to check how the grid template counts pages. The PDF is read from a byte copy
 * with iText, and the library row is looked up off the main thread.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SelectPdfPageSizeActivity;
import com.nornezo.lanbemex.activity.SignatureActivity;
import com.nornezo.lanbemex.activity.pdf.edit.EditPdfTest;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import app.docs.DocumentManager;

/** The create screen as CreatePdfLaunchers opens it with the settings screen's result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePdfActivityTest {

    /**
     * Welcome screen whose pdfCreateHelper owns the launchers under test.
     */
    private WelcomeActivity owner;
    /**
     * Intent the owner started for the create screen, kept so the create screen's result can be
     * handed back to the owner.
     */
    private ShadowActivity.IntentForResult request;
    /**
     * The create callback's answer: null until it runs, then true or false. It is an array so the
     * lambda can write into it.
     */
    private final Boolean[] saved = new Boolean[1];

    @Before
    public void setUp() {
        // Clearing custom page sizes leaves only the built-in list, so list positions in the size
        // screen are fixed.
        KV.putBoolean("is_first_enter", false);
        KV.remove("custom_page_sizes");
        owner = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /**
     * Builds the request the way the settings screen would and launches it. It creates the screen
     * from the captured intent and waits until the first PDF is on disk.
     */
    private CreatePdfActivity open() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.png");
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PdfSettings settings = new PdfSettings();
        File pdf = DocumentManager.getInstance().newMyFile("pdf");
        settings.fileName = pdf.getName();
        settings.filePath = pdf.getAbsolutePath();
        settings.pageSizeItemName = "A4";
        settings.pageOrientation = PdfPageOrientation.PORTRAIT;
        settings.template = PdfTemplate.FREE;
        settings.images.add(image.getAbsolutePath());
        // Parent id -1 and a callback that records the saved flag for later asserts.
        owner.pdfCreateHelper.createPdfLauncher.launch(new CreatePdfActivity.Request(-1, settings, result -> saved[0] = result));
        request = shadowOf(owner).getNextStartedActivityForResult();
        CreatePdfActivity create = Robolectric.buildActivity(CreatePdfActivity.class, request.intent).setup().get();
        // Creation runs in the background, so a nonempty file is the signal that the first build
        // is done.
        waitUntil(() -> new File(settings.filePath).length() > 0);
        return create;
    }

    private static Rectangle firstPage(String path) throws Exception {
        // Read from a copy of the bytes: the app may be rewriting the file meanwhile.
        PdfReader reader = new PdfReader(java.nio.file.Files.readAllBytes(new File(path).toPath()));
        // Page 1 size with its rotation applied, so a landscape page reports its turned width.
        Rectangle size = reader.getPageSizeWithRotation(1);
        reader.close();
        return size;
    }

    @Test
    public void aPageSizeChosenInTheSettingsRebuildsThePdf() throws Exception {
        CreatePdfActivity create = open();
        // A4 is 595 points wide; the tolerance of 1 absorbs rounding.
        assertEquals(595f, firstPage(create.settings.filePath).getWidth(), 1f);

        // Selecting the pi tab opens the settings screen for result instead of switching tabs.
        create.binding.bottomNavigation.setSelectedItemId(R.id.pi);
        ShadowActivity.IntentForResult toSettings = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(PdfSettingActivity.class.getName(), toSettings.intent.getComponent().getClassName());
        PdfSettingActivity settingsScreen = Robolectric.buildActivity(PdfSettingActivity.class, toSettings.intent).setup().get();

        settingsScreen.binding.pageSizeItem.performClick();
        ShadowActivity.IntentForResult toSizes = shadowOf(settingsScreen).getNextStartedActivityForResult();
        SelectPdfPageSizeActivity sizes = Robolectric.buildActivity(SelectPdfPageSizeActivity.class, toSizes.intent).setup().get();
        RecyclerView list = sizes.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Size list entry at position 2 (A5); stable because custom sizes were cleared in setUp.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();  // A5
        shadowOf(sizes).clickMenuItem(R.id.oc);
        // Robolectric does not route results between separately built activities, so each result
        // is handed to its caller here.
        shadowOf(settingsScreen).receiveResult(toSizes.intent, shadowOf(sizes).getResultCode(), shadowOf(sizes).getResultIntent());
        assertEquals("A5", settingsScreen.settings.pageSizeItemName);

        // o0 confirms the settings screen, which returns the edited settings.
        shadowOf(settingsScreen).clickMenuItem(R.id.o0);
        shadowOf(create).receiveResult(toSettings.intent, shadowOf(settingsScreen).getResultCode(), shadowOf(settingsScreen).getResultIntent());
        assertEquals("A5", create.settings.pageSizeItemName);
        // The rebuild runs in the background; while the file is half-written the read can throw,
        // which counts as not yet done. A width below 500 tells A5 (420) from A4 (595).
        waitUntil(() -> {
            try {
                return firstPage(create.settings.filePath).getWidth() < 500;
            } catch (Exception e) {
                return false;
            }
        });
        Rectangle a5 = firstPage(create.settings.filePath);
        // A5 portrait is 420×595 points.
        assertEquals(420f, a5.getWidth(), 1f);
        assertEquals(595f, a5.getHeight(), 1f);
    }

    /** Types a file name into the name dialog that is showing and confirms it. */
    static void typeName(String name) {
        // Lets the name dialog finish showing before its input field is reached.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(name);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNameSetInTheSettingsIsTheSavedFilesName() throws Exception {
        CreatePdfActivity create = open();
        create.binding.bottomNavigation.setSelectedItemId(R.id.pi);
        ShadowActivity.IntentForResult toSettings = shadowOf(create).getNextStartedActivityForResult();
        PdfSettingActivity settingsScreen = Robolectric.buildActivity(PdfSettingActivity.class, toSettings.intent).setup().get();
        // filePathItem opens the name dialog that typeName fills in.
        settingsScreen.binding.filePathItem.performClick();
        typeName("trip.pdf");
        shadowOf(settingsScreen).clickMenuItem(R.id.o0);
        shadowOf(create).receiveResult(toSettings.intent, shadowOf(settingsScreen).getResultCode(), shadowOf(settingsScreen).getResultIntent());

        String path = create.settings.filePath;
        // The new name moves the target path itself, not only a display title.
        assertEquals("trip.pdf", new File(path).getName());
        waitUntil(() -> new File(path).length() > 0);
        create.binding.toolbar.getMenu().findItem(R.id.create_pdf_save).getActionView().performClick();
        waitUntil(create::isFinishing);
        // The row is read on a one-off worker thread, and get() blocks until it returns.
        assertEquals("trip.pdf", Executors.newSingleThreadExecutor()
                .submit(() -> DocumentManager.getInstance().database.recentDao.getByPath(path)).get().title);
    }

    @Test
    public void leavingWithoutSavingAddsNothingToTheLibrary() throws Exception {
        CreatePdfActivity create = open();
        String path = create.settings.filePath;

        // Back before saving cancels creation; the finished screen's result is then handed to the
        // owner so the callback runs.
        create.onBackPressed();
        waitUntil(create::isFinishing);
        shadowOf(owner).receiveResult(request.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(create).getResultCode());
        // The callback ran and reported false.
        assertEquals(Boolean.FALSE, saved[0]);
        // No library row was recorded for the built file's path.
        assertNull(Executors.newSingleThreadExecutor()
                .submit(() -> DocumentManager.getInstance().database.recentDao.getByPath(path)).get());
    }

    /** Images drawn on page 1: the "Do" operators of its content. */
    private static int imagesOnFirstPage(String path) throws Exception {
        PdfReader reader = new PdfReader(java.nio.file.Files.readAllBytes(new File(path).toPath()));
        // ISO-8859-1 maps each byte to one character, so the binary content stream survives the
        // conversion.
        String content = new String(reader.getPageContent(1), java.nio.charset.StandardCharsets.ISO_8859_1);
        reader.close();
        // Counts image draws by splitting on " Do". For example, "/Im1 Do ... /Im2 Do Q" splits
        // into 3 pieces, which gives 2.
        return content.split(" Do").length - 1;
    }

    @Test
    public void aSignaturePlacedOnTheNewPdfIsWrittenIntoIt() throws Exception {
        CreatePdfActivity create = open();
        // Before signing, the page holds only the red image.
        assertEquals(1, imagesOnFirstPage(create.settings.filePath));
        create.binding.bottomNavigation.setSelectedItemId(R.id.pk);
        ShadowActivity.IntentForResult toSigns = shadowOf(create).getNextStartedActivityForResult();
        // The signature screen is started with request code 10001.
        assertEquals(10001, toSigns.requestCode);
        CreatePdfSignsActivity signs = Robolectric.buildActivity(CreatePdfSignsActivity.class, toSigns.intent).setup().get();
        // Signatures can only be placed once the doodle layer exists.
        waitUntil(() -> signs.doodleView.doodleLayer != null);

        // A signature drawn from the sign screen's own entry joins its list.
        signs.binding.linearLayout.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(signs).getNextStartedActivityForResult();
        SignatureActivity signatures = Robolectric.buildActivity(SignatureActivity.class, pick.intent).setup().get();
        EditPdfTest.createSignature(signatures);
        // The sign screen reloads its list when SignatureActivity returns, even when the result is
        // canceled with no data.
        shadowOf(signs).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> signs.signList.size() == 1);

        // Calls the adapter's listener directly, as a tap would; this places one signature item on
        // the layer.
        signs.signsAdapter.listener.onSelect((app.data.model.Signature) signs.signList.get(0));
        assertEquals(1, signs.doodleView.doodleLayer.getAllItem().size());
        shadowOf(signs).clickMenuItem(R.id.oc);
        shadowOf(Looper.getMainLooper()).idle();
        // oc asks for confirmation first; the positive button writes the signature into the PDF
        // and finishes with RESULT_OK.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitUntil(signs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signs).getResultCode());
        shadowOf(create).receiveResult(toSigns.intent, Activity.RESULT_OK, null);

        // The signature is drawn as a second image on page 1.
        assertEquals(2, imagesOnFirstPage(create.settings.filePath));
    }

    @Test
    public void theGridTemplateCountsFourImagesAPageAndKeepsItsOrientation() {
        // The names never refer to real files; the settings screen only counts them.
        java.util.ArrayList<String> images = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            images.add("image" + i + ".png");
        }
        owner.pdfCreateHelper.createSettingsLauncher.launch(new CreatePdfSettingsActivity.SettingsRequest(-1, images, result -> { }));
        CreatePdfSettingsActivity screen = Robolectric.buildActivity(CreatePdfSettingsActivity.class,
                shadowOf(owner).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView templates = screen.binding.recyclerView;
        templates.measure(0, 0);
        templates.layout(0, 0, 1000, 400);
        // Free template: one image per page, so 5 images give 5 pages.
        assertEquals("5 / 5", ((android.widget.TextView) screen.binding.secondItem.getChildAt(1)).getText().toString());

        ((app.filelist.TemplateAdapter.TemplateViewHolder) templates.findViewHolderForAdapterPosition(1)).root.performClick();
        // Clicking position 1 selects the 2×2 grid and sets the orientation to auto-fit.
        assertEquals(PdfTemplate.GRID_2X2, screen.settings.template);
        assertEquals(PdfPageOrientation.AUTO_FIT, screen.settings.pageOrientation);
        // Four images per page: ceil(5 / 4) = 2 pages.
        assertEquals("2 / 5", ((android.widget.TextView) screen.binding.secondItem.getChildAt(1)).getText().toString());
        screen.binding.fifthItem.performClick();
        // With images that do not exist, fifthItem only shows this toast and opens no dialog.
        assertEquals(screen.getString(R.string.nu), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
