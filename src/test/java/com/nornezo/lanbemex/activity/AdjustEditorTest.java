/*
 * Drives the real flow from WelcomeActivity into AdjustBatchActivity and on to
 * AdjustEditorActivity, then checks crop, curves and leaving without saving against the page image
 * on disk. setUp writes a 300 by 200 PNG of one colour, has the welcome screen launch the batch
 * screen for it and waits until the batch screen shows it. edit opens the editor from the batch
 * screen, openCrop and openCurves open the dialogs in it, and returnToBatch hands the editor's
 * result back through the same request, so saved and discarded edits can be compared with the
 * file.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.imageeditor.CropDialog;
import app.imageeditor.CurvesDialog;

/** The single-image editor as the batch screen's "edit" opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustEditorTest {

    /**
     * Shared by the helpers and tests: the batch screen, the editor request it started, and the
     * page image's path.
     */
    private AdjustBatchActivity batch;
    private ShadowActivity.IntentForResult request;
    private String page;

    @Before
    public void setUp() throws Exception {
        // Setting "is_first_enter" to false matches the later-run state that StartTest also uses.
        KV.putBoolean("is_first_enter", false);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // One uniform colour gives every pixel the same tones, which the curves test counts on.
        bitmap.eraseColor(Color.rgb(10, 120, 230));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page = file.getAbsolutePath();
        WelcomeActivity owner = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        owner.pdfCreateHelper.launchAdjustBatch(owner, new ArrayList<>(Arrays.asList(page)));
        // Robolectric does not start activities itself, so the batch screen is built from the
        // intent the welcome screen started for result.
        batch = Robolectric.buildActivity(AdjustBatchActivity.class, shadowOf(owner).getNextStartedActivityForResult().intent).setup().get();
        // The photo loads asynchronously, so the tests wait until its drawable is set before
        // acting on it.
        waitUntil(() -> batch.getPhotoAt(0) != null && batch.getPhotoAt(0).getDrawable() != null);
    }

    private AdjustEditorActivity edit() {
        // Selecting this bottom item must start the editor for result; the request is kept so
        // returnToBatch can answer it.
        batch.binding.bottomNavigation.setSelectedItemId(R.id.oe);
        request = shadowOf(batch).getNextStartedActivityForResult();
        assertEquals(AdjustEditorActivity.class.getName(), request.intent.getComponent().getClassName());
        AdjustEditorActivity editor = Robolectric.buildActivity(AdjustEditorActivity.class, request.intent).setup().get();
        // The editor's bitmap is filled in asynchronously, so the test waits until it is set.
        waitUntil(() -> editor.bitmap != null);
        return editor;
    }

    private CropDialog openCrop(AdjustEditorActivity editor) {
        editor.binding.bottomNavigation.setSelectedItemId(R.id.o5);
        // Idling the main looper lets the fragment transaction run, so the dialog can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CropDialog crop = (CropDialog) editor.getSupportFragmentManager().findFragmentByTag("CropFragment");
        assertNotNull(crop);
        return crop;
    }

    private CurvesDialog openCurves(AdjustEditorActivity editor) {
        editor.binding.bottomNavigation.setSelectedItemId(R.id.o8);
        shadowOf(Looper.getMainLooper()).idle();
        return (CurvesDialog) editor.getSupportFragmentManager().findFragmentByTag("CurveFragment");
    }

    private void returnToBatch(AdjustEditorActivity editor) {
        // Delivers the editor's result code and intent to the batch screen as the answer to the
        // kept request, then idles so the batch screen handles it.
        shadowOf(batch).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cropToASmallerRectangleSavesAnImageOfThatSize() {
        AdjustEditorActivity editor = edit();
        CropDialog crop = openCrop(editor);
        waitUntil(() -> crop.cropBinding.cropImageView.getCropPoints() != null);

        // Corners from (50, 20) to (250, 170) make a 200 by 150 rectangle.
        crop.cropBinding.cropImageView.setCropPoints(new Point[]{
                new Point(50, 20), new Point(250, 20), new Point(250, 170), new Point(50, 170)});
        crop.cropBinding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, editor.bitmap.getWidth());
        assertEquals(150, editor.bitmap.getHeight());

        // Saving from the editor toolbar writes the cropped image and finishes the editor, which
        // is awaited before the result is returned.
        editor.binding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        waitUntil(editor::isFinishing);
        returnToBatch(editor);

        // The batch list still names the same path, so the saved edit replaced the file in place.
        assertEquals(Arrays.asList(page), batch.filePaths);
        Bitmap saved = BitmapFactory.decodeFile(page);
        assertEquals(200, saved.getWidth());
        assertEquals(150, saved.getHeight());
    }

    @Test
    public void aTooSmallOrCrossedCropIsRefusedAndTheDialogStays() {
        AdjustEditorActivity editor = edit();
        CropDialog crop = openCrop(editor);
        waitUntil(() -> crop.cropBinding.cropImageView.getCropPoints() != null);

        crop.cropBinding.cropImageView.setCropPoints(new Point[]{
                new Point(0, 0), new Point(100, 0), new Point(100, 199), new Point(0, 199)});
        crop.cropBinding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        crop.cropBinding.cropImageView.setCropPoints(new Point[]{
                new Point(0, 0), new Point(299, 199), new Point(299, 0), new Point(0, 199)});
        crop.cropBinding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // After both refusals the dialog is still open, the bitmap keeps its 300 width and the
        // editor is not marked modified.
        assertTrue(crop.isAdded());
        assertEquals(300, editor.bitmap.getWidth());
        assertFalse(editor.modified);
    }

    @Test
    public void curvesCountTheImageTonesAndSaveHandsTheShownImageBack() {
        AdjustEditorActivity editor = edit();
        CurvesDialog curves = openCurves(editor);
        // The tones are counted off the main thread; wait until every pixel is in.
        waitUntil(() -> curves.curveLutD != null && java.util.Arrays.stream(curves.curveLutD).sum() == 300 * 200);

        // 300 x 200 pixels of (10, 120, 230): luminance 0.299*10 + 0.587*120 + 0.114*230 = 99.6.
        assertEquals(60000, curves.curveLutA[10]);
        assertEquals(60000, curves.curveLutB[120]);
        assertEquals(60000, curves.curveLutC[230]);
        // The luminance 99.6 rounds to bin 100.
        assertEquals(60000, curves.curveLutD[100]);

        // Confirming with no curve moved still marks the editor modified, but leaves the pixel
        // colour as it was and closes the dialog.
        curves.filterBinding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.modified);
        assertEquals(Color.rgb(10, 120, 230), editor.bitmap.getPixel(150, 100));
        assertFalse(curves.isAdded());
    }

    @Test
    public void draggingTheCurvesEndPointStraightDownMovesIt() {
        CurvesDialog curves = openCurves(edit());
        android.view.View view = curves.filterBinding.curvesView;

        // The top-right end point (white) is pulled straight down to the middle.
        float x = view.getWidth() - 1;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 0, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 40, android.view.MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));

        // Half the view height maps to 127 on the 0 to 255 scale, so the first channel's second
        // control point moves to (255, 127) with x unchanged.
        assertEquals(new Point(255, 127), curves.filterBinding.curvesView.getChannelControlPoints()[0].get(1));
    }

    @Test
    public void leavingAfterAnEditKeepsTheImageAsItWas() throws Exception {
        byte[] before = Files.readAllBytes(new File(page).toPath());
        AdjustEditorActivity editor = edit();
        CropDialog crop = openCrop(editor);
        waitUntil(() -> crop.cropBinding.cropImageView.getCropPoints() != null);
        crop.cropBinding.cropImageView.setCropPoints(new Point[]{
                new Point(0, 0), new Point(200, 0), new Point(200, 150), new Point(0, 150)});
        crop.cropBinding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.modified);

        // Back with a pending edit shows a confirmation dialog, and its positive button leaves
        // without saving.
        editor.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        returnToBatch(editor);

        // The file's bytes are unchanged and the batch screen still lists the same path.
        assertArrayEquals(before, Files.readAllBytes(new File(page).toPath()));
        assertEquals(Arrays.asList(page), batch.filePaths);
    }
}
