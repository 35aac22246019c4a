/*
 * Robolectric tests that drive the PDF editing screens from start to finish and then inspect the
 * saved file with iText. Each test imports a PDF, opens the reader the way the file list does, and
 * picks an editor from the reader's sheet. It then adds text, a stroke, a mosaic, a signature or a
 * sticker through simulated clicks and touches, and saves through the menu and the confirm dialog.
 * Afterwards it checks the page count, the extracted text, the content stream length or the page's
 * XObjects. The calls must run in order: openEditor builds on openReader, waitForPages must pass
 * before the doodle view is touched, and save blocks until the editor finishes with RESULT_OK.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;
import static com.nornezo.lanbemex.activity.ReadPdfActivityTest.importPdf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.activity.SignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.data.model.MyFile;
import app.data.model.Signature;
import app.docs.DocumentManager;
import app.docs.FileRepository;
import app.listener.BaseActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPdfTest {

    /** The phone's photo store, holding the photos the test puts in it. */
    public static final class PhotoStore extends ContentProvider {
        /**
         * Held as given, not copied, and handed back to every query.
         */
        private final Cursor photos;

        PhotoStore(Cursor photos) {
            this.photos = photos;
        }

        @Override
        public boolean onCreate() {
            // Reports that the provider loaded, so the resolver can use it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // All arguments are ignored, so any query routed to this provider sees the same
            // one-row cursor the sticker test builds.
            return photos;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations answer with no type, no inserted row and zero changed rows,
            // since the tests only read photos.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Writes the two KV flags under their own keys before every test, so each test starts from
        // the same stored state.
        KV.putBoolean("is_first_enter", false);
        KV.putBoolean("load_brief", true);
        // Granting these on the shadow application makes runtime checks for the media permissions
        // report them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** Opens the reader as the file list does. */
    private static ReadPdfActivity openReader(MyFile file) {
        // MainActivity only serves as the context that start is called from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReadPdfActivity.start(main, file.id);
        // Idling runs any posted work, so the start request is recorded before it is read.
        // Robolectric records started activities instead of launching them, which is why the
        // reader is built from the recorded intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReadPdfActivity reader = Robolectric.buildActivity(ReadPdfActivity.class, intent).setup().get();
        // Blocks until the reader sets canPrint; callers rely on the document being loaded by
        // then.
        waitUntil(() -> reader.canPrint);
        return reader;
    }

    /** The reader's sheet entry, and the editor it starts. */
    private static <T extends Activity> T openEditor(MyFile file, int sheetItem, Class<T> type) {
        ReadPdfActivity reader = openReader(file);
        // The fab shows the sheet as a dialog, and the next idle lets it appear before the entry
        // with the given id is clicked.
        reader.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(sheetItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(reader).getNextStartedActivityForResult();
        // Fails early with a class-name mismatch if the sheet entry starts a different screen than
        // the caller expects.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void waitForPages(BaseActivity editor, java.util.function.Supplier<PdfDoodleView> view) {
        // A Supplier is used because the field is re-read on each check while the editor may still
        // be assigning it. The wait ends only when the view, its doodle layer and its loaded PDF
        // file all exist and the progress HUD has been cleared.
        waitUntil(() -> view.get() != null && view.get().doodleLayer != null
                && view.get().getPdfView().getPdfFile() != null && editor.progressHud == null);
    }

    /** The menu's save item, then OK in the confirm dialog; waits until the editor closes. */
    private static void save(Activity editor, int menuItem) {
        // Idling after the menu click lets the confirm dialog show, so getLatestDialog returns it.
        shadowOf(editor).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
        // Saving runs until the editor finishes, and the test then requires RESULT_OK, so a failed
        // or cancelled save fails here.
        waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    private static void stroke(PdfDoodleView view, float fromX, float fromY, float toX, float toY) {
        // Sends one DOWN, then ten MOVEs 20 ms apart, then an UP. For example, from (0,0) to
        // (100,50), MOVE i=5 lands at (50,25) and the UP comes at t+240, 40 ms after the last
        // MOVE.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two fingers around (x, y) move apart from 100 to 300 px each side. */
    private static void pinch(PdfDoodleView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Pointer ids are 0 and 1; the first keeps the default id.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        for (int i = 0; i <= 11; i++) {
            // half runs 100, 120 … 300 for i = 0..10 and stays 300 at i = 11. The fingers
            // therefore start 200 px apart and end 600 px apart, a threefold spread.
            float half = 100 + 200 * Math.min(i, 10) / 10f;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = x - half;
            at[1].x = x + half;
            at[0].y = at[1].y = y;
            // Step 0 puts the second finger down, steps 1 to 10 move both fingers, and step 11
            // lifts the second finger.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN : i == 11 ? MotionEvent.ACTION_POINTER_UP : MotionEvent.ACTION_MOVE;
            if (i == 0) {
                // A single-pointer DOWN for the first finger must come before POINTER_DOWN, as
                // touch handling expects.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // For POINTER_DOWN and POINTER_UP, the pointer index bits name index 1, the second
            // finger. The trailing arguments set meta and button state to 0, precision to 1, and
            // device, edge flags, source and flags to 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action | (i == 0 || i == 11 ? 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : 0),
                    2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int contentLength(String path, int page) throws Exception {
        PdfReader reader = new PdfReader(path);
        // Counts the bytes of the page's content (pages start at 1 in iText). A save that draws
        // onto the page makes this count grow.
        int length = reader.getPageContent(page).length;
        reader.close();
        return length;
    }

    private static boolean hasImage(String path, int page) throws Exception {
        PdfReader reader = new PdfReader(path);
        // True when the page resources hold any XObject dictionary at all, whether of images or
        // forms.
        boolean found = reader.getPageResources(page).getAsDict(PdfName.XOBJECT) != null;
        reader.close();
        return found;
    }

    /** The alpha of the page's image, from its soft mask (none when no image has a mask). */
    private static byte[] imageAlpha(String path, int page) throws Exception {
        PdfReader reader = new PdfReader(path);
        // Called only after hasImage has asserted that the page has XObjects.
        PdfDictionary images = reader.getPageResources(page).getAsDict(PdfName.XOBJECT);
        byte[] alpha = new byte[0];
        for (PdfName name : images.getKeys()) {
            // Resolves each XObject's dictionary and its SMask reference. XObjects without a mask
            // leave alpha unchanged, and when several have masks the last one read wins.
            PRStream mask = (PRStream) PdfReader.getPdfObject(((PdfDictionary) PdfReader.getPdfObject(images.get(name))).get(PdfName.SMASK));
            if (mask != null) {
                // getStreamBytes returns the decoded mask samples, one alpha byte per pixel.
                alpha = PdfReader.getStreamBytes(mask);
            }
        }
        reader.close();
        return alpha;
    }

    /** Makes a signature the way the signature screen does after drawing: from the drawn PNG. */
    public static Signature createSignature(SignatureActivity screen) throws Exception {
        screen.binding.drawButton.performClick();
        // The draw button starts AddSignatureActivity for a result. The test stands in for the
        // drawing by returning its own PNG.
        ShadowActivity.IntentForResult draw = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddSignatureActivity.class.getName(), draw.intent.getComponent().getClassName());
        // A new ARGB_8888 bitmap starts fully transparent, so only the 8 px black line is opaque.
        // The alpha check in the signature test depends on this mix.
        Bitmap ink = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(8);
        new Canvas(ink).drawLine(20, 50, 180, 60, paint);
        File png = new File(screen.getCacheDir(), "drawn.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            ink.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The drawn image is handed back under key_image_path, as the drawing screen's result
        // would carry it.
        shadowOf(screen).receiveResult(draw.intent, Activity.RESULT_OK, new Intent().putExtra("key_image_path", png.getPath()));
        // Waits until the signature screen has stored a row, then returns the first stored
        // signature.
        waitUntil(() -> !FileRepository.getInstance().loadAll().blockingFirst().isEmpty());
        return FileRepository.getInstance().loadAll().blockingFirst().get(0);
    }

    @Test
    public void addedTextIsSavedAsTextOnItsPage() throws Exception {
        MyFile file = importPdf(2);
        // R.id.sz is the sheet entry that opens the add-text editor.
        EditAddTextActivity editor = openEditor(file, R.id.sz, EditAddTextActivity.class);
        waitForPages(editor, () -> editor.doodleView);

        editor.binding.fab.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SetDoodleTextActivity.class.getName(), ask.intent.getComponent().getClassName());
        SetDoodleTextActivity input = Robolectric.buildActivity(SetDoodleTextActivity.class, ask.intent).setup().get();
        ((EditText) input.findViewById(R.id.ky)).setText("Hello stamp");
        input.findViewById(R.id.qj).performClick();
        assertTrue(input.isFinishing());
        // The two activities were built separately, so the text screen's result is passed to the
        // editor by hand.
        shadowOf(editor).receiveResult(ask.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals(1, editor.doodleView.doodleLayer.getAllItem().size());
        save(editor, R.id.oc);

        PdfReader reader = new PdfReader(file.path);
        assertEquals(2, reader.getNumberOfPages());
        // The text must be extractable from page 1 and absent from page 2. This shows it is saved
        // as text, and only on the page shown first.
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("Hello stamp"));
        assertFalse(PdfTextExtractor.getTextFromPage(reader, 2).contains("Hello stamp"));
        reader.close();
    }

    @Test
    public void savingWithNothingAddedKeepsThePages() throws Exception {
        MyFile file = importPdf(2);
        // Measured before editing, so the save can be shown to leave page 1's content the same
        // size.
        int before = contentLength(file.path, 1);
        EditAddTextActivity editor = openEditor(file, R.id.sz, EditAddTextActivity.class);
        waitForPages(editor, () -> editor.doodleView);

        save(editor, R.id.oc);

        PdfReader reader = new PdfReader(file.path);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
        assertEquals(before, contentLength(file.path, 1));
        // An empty save must not add any XObject to the page.
        assertFalse(hasImage(file.path, 1));
    }

    @Test
    public void aStrokeIsDrawnIntoThePage() throws Exception {
        MyFile file = importPdf(1);
        int before = contentLength(file.path, 1);
        EditDrawActivity editor = openEditor(file, R.id.t8, EditDrawActivity.class);
        waitForPages(editor, () -> editor.doodleView);

        // The R.id.og action view switches the editor into doodle mode, which the next assertion
        // confirms.
        editor.binding.toolbar.getMenu().findItem(R.id.og).getActionView().performClick();
        assertTrue(editor.doodleView.isDoodleMode());
        PdfDoodleView view = editor.doodleView;
        // Draws from 30%,30% to 60%,40% of the view, well inside the page area.
        stroke(view, view.getWidth() * 0.3f, view.getHeight() * 0.3f, view.getWidth() * 0.6f, view.getHeight() * 0.4f);
        save(editor, R.id.oc);

        assertTrue(contentLength(file.path, 1) > before);
        assertTrue(hasImage(file.path, 1));
    }

    @Test
    public void pinchingWithNothingSelectedZoomsTheDoodleLayer() throws Exception {
        EditDrawActivity editor = openEditor(importPdf(1), R.id.t8, EditDrawActivity.class);
        waitForPages(editor, () -> editor.doodleView);
        editor.binding.toolbar.getMenu().findItem(R.id.og).getActionView().performClick();
        PdfDoodleView view = editor.doodleView;

        // Pinches at the view's centre without first drawing, so no item is selected.
        pinch(view, view.getWidth() / 2f, view.getHeight() / 2f);

        // The fingers spread threefold, so a scale above 2 shows the layer zoomed by at least most
        // of that spread.
        assertTrue(view.doodleLayer.getDoodleScale() > 2f);
    }

    @Test
    public void aMosaicStrokeIsStampedIntoThePage() throws Exception {
        MyFile file = importPdf(1);
        int before = contentLength(file.path, 1);
        ReadPdfActivity reader = openReader(file);
        // No entry of the tree opens this screen; the reader's result handler takes its request code.
        ARouter.getInstance().build("/lanbemex/editPdfMosaic").withInt("myFileId", file.id).navigation(reader, 77777);
        // The router starts the screen for a result from the reader. Robolectric records that
        // start, and the editor is built from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(reader).getNextStartedActivityForResult();
        EditMosaicActivity editor = Robolectric.buildActivity(EditMosaicActivity.class, started.intent).setup().get();
        waitForPages(editor, () -> editor.doodleView);

        // The screen opens in doodle mode with items selectable; the Mosaic button (off, then on) sets the mosaic pen.
        View mosaic = editor.binding.toolbar.getMenu().findItem(R.id.og).getActionView();
        mosaic.performClick();
        mosaic.performClick();
        assertTrue(editor.doodleView.isDoodleMode());
        PdfDoodleView view = editor.doodleView;
        // Draws from 20%,20% to 70%,30%, and the stroke must become exactly one item on the layer.
        stroke(view, view.getWidth() * 0.2f, view.getHeight() * 0.2f, view.getWidth() * 0.7f, view.getHeight() * 0.3f);
        assertEquals(1, view.doodleLayer.getAllItem().size());
        save(editor, R.id.oc);

        assertTrue(contentLength(file.path, 1) > before);
        assertTrue(hasImage(file.path, 1));
    }

    @Test
    public void aSavedSignatureIsPlacedAsAnImageOnThePage() throws Exception {
        MyFile file = importPdf(2);
        EditSignsActivity editor = openEditor(file, R.id.sy, EditSignsActivity.class);
        waitForPages(editor, () -> editor.doodleView);

        // Tapping the container opens the signature list screen for a result.
        editor.binding.linearContainer.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SignatureActivity.class.getName(), pick.intent.getComponent().getClassName());
        SignatureActivity signatures = Robolectric.buildActivity(SignatureActivity.class, pick.intent).setup().get();
        Signature signature = createSignature(signatures);
        // The result comes back cancelled and empty, yet the editor's list still fills with the
        // stored signature. The editor therefore reads signatures from storage, not from the
        // result.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> editor.signs.size() == 1);

        // Selecting the signature through the adapter's listener places it on the doodle layer as
        // a single item.
        editor.signAdapter.listener.onSelect((Signature) editor.signs.get(0));
        assertEquals(1, editor.doodleView.doodleLayer.getAllItem().size());
        save(editor, R.id.oc);

        // The signature's own PNG must survive the save.
        assertTrue(new File(signature.path).exists());
        assertTrue(hasImage(file.path, 1));
        // The stamp lands on page 1 only.
        assertFalse(hasImage(file.path, 2));
        // The stamp is the ink alone: inside its box the page shows around the strokes.
        String alpha = new String(imageAlpha(file.path, 1), StandardCharsets.ISO_8859_1);
        // ISO-8859-1 maps each byte 0–255 to the char of the same value. A 0 and a 255 in the mask
        // therefore mean fully clear and fully opaque pixels are both present.
        assertTrue(alpha.indexOf(0) >= 0 && alpha.indexOf(255) >= 0);
    }

    @Test
    public void aStickerPickedFromThePhotosIsStampedOnThePage() throws Exception {
        MyFile file = importPdf(1);
        EditStickersActivity editor = openEditor(file, R.id.u6, EditStickersActivity.class);
        waitForPages(editor, () -> editor.doodleView);
        File photo = new File(editor.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 120 x 120 PNG is enough, since the test only checks that an image is
            // stamped.
            Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One row whose DATA column holds the file path, as the photo picker reads it.
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        photos.addRow(new Object[]{photo.getPath()});
        // Registers PhotoStore under the MediaStore authority, so the picker's image queries
        // return this one row.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotoStore(photos));

        editor.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker sits as the first child inside R.id.jk in the dialog the fab opens, and its
        // grid is the picker's first child.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.jk)).getChildAt(0);
        GridView grid = (GridView) picker.getChildAt(0);
        // Clicks position 0, the only photo, which must add exactly one sticker item.
        grid.performItemClick(null, 0, 0);
        assertEquals(1, editor.doodleView.doodleLayer.getAllItem().size());
        save(editor, R.id.oc);

        assertTrue(hasImage(file.path, 1));
    }
}
