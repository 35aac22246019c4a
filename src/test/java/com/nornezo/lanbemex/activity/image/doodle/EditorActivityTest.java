/*
 * Drives the doodle editor end to end on a 200×200 white PNG written to the cache folder. open()
 * launches the editor from a plain host activity and waits for its canvas to be laid out; stroke()
 * feeds it synthetic touches. The tests check what ends up in the file after saving, after
 * leaving, and after rotating.
 */
package com.nornezo.lanbemex.activity.image.doodle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.nornezo.lanbemex.layer.data.KV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The doodle editor as EditorActivity.start opens it on an image (signature edit). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /**
     * Plain activity that launches the editor, so the intent that EditorActivity.start builds can
     * be captured from its shadow.
     */
    private Activity host;
    /**
     * Absolute path of the test PNG, which the editor both reads and writes back on save.
     */
    private String path;

    @Before
    public void setUp() throws Exception {
        // Stored before any editor is built, so the editor sees the flag already set when it
        // starts.
        KV.putBoolean("tip_editor_known", true);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        // White background: every check counts pixels whose red channel falls below 128, so only
        // drawn ink can pass.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        path = file.getAbsolutePath();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Goes through the real launcher with request code 7 and builds the editor from the intent it
     * produced. It then waits for a nonzero width, because strokes are placed as fractions of the
     * view's size.
     */
    private EditorActivity open() {
        EditorActivity.start(host, path, 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Width stays 0 until layout has run, and strokes sent before that would land nowhere.
        waitUntil(() -> editor.doodleView != null && editor.doodleView.getWidth() > 0);
        return editor;
    }

    /**
     * Sends one down, ten evenly spaced moves and one up. For example, (40,100)→(160,100) moves in
     * steps of 12 in x over 100 ms, and the up comes at 120 ms.
     */
    public static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        // Runs the work the editor posted in response to the touches, so its state is current when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPenStrokeIsDrawnIntoTheSavedImage() {
        EditorActivity editor = open();
        View doodle = editor.doodleView;
        // Horizontal line across the middle, from 20% to 80% of the width; this is the stroke that
        // must survive.
        stroke(doodle, doodle.getWidth() * 0.2f, doodle.getHeight() * 0.5f, doodle.getWidth() * 0.8f, doodle.getHeight() * 0.5f);
        // A stray stroke is taken back with the undo button, which a stroke turns on.
        stroke(doodle, 10, 10, doodle.getWidth() - 10, 10);
        assertTrue("undo stays off after a stroke", editor.binding.imageTwo.isEnabled());
        editor.binding.imageTwo.performClick();
        // One item left: undo removed only the stray stroke, not the middle one.
        assertEquals(1, editor.doodleView.getItemCount());

        // imageOne saves and finishes; the result carries the same path, so the file is
        // overwritten in place.
        editor.binding.imageOne.performClick();
        waitUntil(editor::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(path, shadowOf(editor).getResultIntent().getStringExtra("key_image_path"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(200, saved.getWidth());
        // Counts dark pixels along row 100. More than 50 of 200 means a line crossing the row, not
        // a single dot.
        int dark = 0;
        for (int x = 0; x < 200; x++) {
            if (Color.red(saved.getPixel(x, 100)) < 128) {
                dark++;
            }
        }
        assertTrue("stroke pixels: " + dark, dark > 50);
        // The centre pixel lies on the middle stroke, so it can no longer be white.
        assertNotEquals(Color.WHITE, saved.getPixel(100, 100));
    }

    @Test
    public void leavingAfterAStrokeAsksAndKeepsTheImage() throws Exception {
        // Snapshot of the file before editing, to prove that leaving writes nothing.
        byte[] before = Files.readAllBytes(new File(path).toPath());
        EditorActivity editor = open();
        View doodle = editor.doodleView;
        stroke(doodle, 10, 10, doodle.getWidth() - 10, doodle.getHeight() - 10);

        // Back with an unsaved stroke shows a confirm dialog instead of finishing at once; the
        // positive button leaves.
        editor.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());

        // Byte-for-byte equal, so the stroke never reached the file.
        assertArrayEquals(before, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void rotateTurnsTheSavedImageAQuarterClockwise() throws Exception {
        // 200 wide by 100 high, with a black square over the left half (a default Paint fills
        // black).
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.WHITE);
        new android.graphics.Canvas(wide).drawRect(0, 0, 100, 100, new android.graphics.Paint());
        try (FileOutputStream out = new FileOutputStream(path)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editor = open();

        // imageThree rotates by a quarter turn; idling 500 ms of looper time lets the posted
        // rotation work finish before the angle is read.
        editor.binding.imageThree.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(90, editor.doodleView.getDoodleRotation());
        editor.binding.imageOne.performClick();
        waitUntil(editor::isFinishing);

        Bitmap saved = BitmapFactory.decodeFile(path);
        // A quarter turn swaps the sides: 200×100 becomes 100×200.
        assertEquals(100, saved.getWidth());
        assertEquals(200, saved.getHeight());
        // The dark left half is now the top half.
        assertTrue(Color.red(saved.getPixel(50, 50)) < 128);
        // The former white right half is now the bottom half.
        assertEquals(Color.WHITE, saved.getPixel(50, 150));
    }
}
