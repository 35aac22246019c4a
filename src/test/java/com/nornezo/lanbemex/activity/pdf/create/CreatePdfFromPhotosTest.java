/*
 * Runs the full images-to-PDF flow from the welcome screen with a fake MediaStore that lists only
 * pictures the test wrote. Each screen is started from the intent the welcome screen recorded,
 * driven, and its result handed back, so the helper moves on to the next screen: picker, batch
 * adjust, settings, create. At the end the test checks the callback, each page's image width and
 * the library row. The second test checks that an empty pick keeps the picker open and that
 * backing out starts nothing.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import photo.picker.ui.PhotoAdapter;

/** Images → PDF as the welcome screen starts it: picker, batch adjust, settings, create, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePdfFromPhotosTest {

    /** The device's MediaStore: one row per image file the test wrote. */
    public static final class MediaRows extends ContentProvider {
        /**
         * Shared between picture(), which adds rows, and query(), which serves them; cleared
         * before every test.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores the URI, projection, selection and order: every query returns one row per
         * written picture, with its path and its folder name as the bucket.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String path : paths) {
                cursor.addRow(new Object[]{path, new File(path).getParentFile().getName()});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Cleared first so each test sees only the pictures it wrote.
        MediaRows.paths.clear();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Registered under the MediaStore authority, so image queries reach MediaRows instead of
        // the real provider.
        Robolectric.buildContentProvider(MediaRows.class).create(info);
        KV.putBoolean("is_first_enter", false);
    }

    /** Writes a w×h JPEG into the pictures folder with a given age (older = smaller time). */
    static String picture(String name, int w, int h, long modified) throws Exception {
        // Public Pictures folder under Robolectric's external storage, created if missing.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Sets the age the caller chose, so the three pictures have distinct, ordered timestamps.
        file.setLastModified(modified);
        MediaRows.paths.add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Starts the activity the owner asked for, as the owner's result launcher asked. */
    static <T extends Activity> T startRequested(Activity owner, Class<T> type, ShadowActivity.IntentForResult[] request) {
        // Takes the next recorded start, checks its target class, and stores it in request[0] so
        // the result can be returned to the same intent.
        ShadowActivity.IntentForResult next = shadowOf(owner).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        request[0] = next;
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /**
     * Requires the finished activity to be finishing, hands its result code and intent to the
     * owner's launcher, then idles so the owner reacts and records its next start.
     */
    static void returnResult(Activity owner, ShadowActivity.IntentForResult request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(owner).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Image widths of each page, in page order. */
    static List<Integer> imageWidthsByPage(String path) throws Exception {
        // Walks every page's content and records the /Width of each drawn image in drawing order.
        // renderImage cannot throw checked exceptions, so they are rethrown unchecked.
        PdfReader reader = new PdfReader(path);
        List<Integer> widths = new ArrayList<>();
        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            parser.processContent(page, new RenderListener() {
                @Override public void beginTextBlock() { }
                @Override public void renderText(TextRenderInfo info) { }
                @Override public void endTextBlock() { }
                @Override
                public void renderImage(ImageRenderInfo info) {
                    try {
                        widths.add(info.getImage().getDictionary().getAsNumber(PdfName.WIDTH).intValue());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
        reader.close();
        return widths;
    }

    @Test
    public void threePickedPhotosBecomeAThreePagePdfInTheLibrary() throws Exception {
        long now = System.currentTimeMillis();
        // Ages of 3000, 2000 and 1000 ms give three distinct modified times.
        picture("a.jpg", 120, 80, now - 3000);
        picture("b.jpg", 160, 90, now - 2000);
        picture("c.jpg", 200, 100, now - 1000);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Boolean[] saved = new Boolean[1];
        // Starts the flow with parent id -1; the callback records whether a PDF was saved.
        welcome.pdfCreateHelper.takePhoto(-1, result -> saved[0] = result);

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        PhotoSelectorActivity picker = startRequested(welcome, PhotoSelectorActivity.class, request);
        // Four children: the three photos plus the camera tile at position 0.
        waitUntil(() -> picker.photoAdapter.photos.size() == 3 && picker.photoRecyclerView.getChildCount() == 4);
        List<Integer> pickedWidths = new ArrayList<>();
        for (int position = 1; position <= 3; position++) {  // position 0 is the camera tile
            PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) picker.photoRecyclerView.findViewHolderForAdapterPosition(position);
            holder.container.performClick();
            // Records each picked photo's width in click order, so the page order can be compared
            // with what was picked.
            pickedWidths.add(android.graphics.BitmapFactory.decodeFile(picker.photoAdapter.photos.get(position - 1).path).getWidth());
        }
        // a7e confirms the selection.
        picker.findViewById(R.id.a7e).performClick();
        returnResult(welcome, request[0], picker);

        AdjustBatchActivity batch = startRequested(welcome, AdjustBatchActivity.class, request);
        // Batch adjust receives all three picks.
        assertEquals(3, batch.filePaths.size());
        batch.binding.toolbar.getMenu().findItem(R.id.oc).getActionView().performClick();
        waitUntil(batch::isFinishing);
        returnResult(welcome, request[0], batch);

        CreatePdfSettingsActivity settingsScreen = startRequested(welcome, CreatePdfSettingsActivity.class, request);
        // fourthItem opens the name dialog; the create test's helper types the name and confirms
        // it.
        settingsScreen.binding.fourthItem.performClick();
        CreatePdfActivityTest.typeName("holiday.pdf");
        // The main button finishes settings and lets the helper open the create screen.
        settingsScreen.binding.button.performClick();
        returnResult(welcome, request[0], settingsScreen);

        CreatePdfActivity create = startRequested(welcome, CreatePdfActivity.class, request);
        String pdf = create.settings.filePath;
        // Waits for the background build before saving.
        waitUntil(() -> new File(pdf).length() > 0);
        create.binding.toolbar.getMenu().findItem(R.id.create_pdf_save).getActionView().performClick();
        waitUntil(create::isFinishing);
        returnResult(welcome, request[0], create);

        assertEquals(Boolean.TRUE, saved[0]);
        // Equal lists mean one image per page, each at its picked pixel width, in pick order.
        assertEquals(pickedWidths, imageWidthsByPage(pdf));
        MyFile inLibrary = Executors.newSingleThreadExecutor()
                .submit(() -> DocumentManager.getInstance().database.recentDao.getByPath(pdf)).get();
        assertNotNull(inLibrary);
        // The library row keeps the parent id passed to takePhoto.
        assertEquals(-1, inLibrary.parentId);
        assertEquals("holiday.pdf", new File(pdf).getName());
        assertEquals("holiday.pdf", inLibrary.title);
    }

    @Test
    public void nothingPickedKeepsThePickerOpenAndLeavingItStartsNothing() throws Exception {
        picture("only.jpg", 50, 50, System.currentTimeMillis());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The callback must never run in this flow.
        welcome.pdfCreateHelper.takePhoto(-1, result -> fail("no PDF was made"));
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        PhotoSelectorActivity picker = startRequested(welcome, PhotoSelectorActivity.class, request);
        waitUntil(() -> picker.photoAdapter.photos.size() == 1);

        // Confirming with nothing selected leaves the picker open.
        picker.findViewById(R.id.a7e).performClick();
        assertFalse(picker.isFinishing());

        picker.onBackPressed();
        waitUntil(picker::isFinishing);
        returnResult(welcome, request[0], picker);
        // After the picker is backed out of, the helper starts no further screen.
        assertNull(shadowOf(welcome).getNextStartedActivityForResult());
    }
}
