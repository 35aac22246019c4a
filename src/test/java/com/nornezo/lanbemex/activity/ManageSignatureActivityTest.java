/*
 * Robolectric tests that drive the signature flow from end to end. A SignatureActivity, opened as
 * the signing editor opens it, starts either a drawing pad or an image pick followed by an adjust
 * editor. Each result is fed back with receiveResult, and the test polls FileRepository until the
 * stored list grows. The manage screen is reached by long-pressing the first listed row and is
 * then driven through its bottom navigation. Every helper reads the shared repository through
 * stored(), and native graphics mode gives strokes and decoded PNGs real pixels.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;
import static com.nornezo.lanbemex.activity.image.doodle.EditorActivityTest.stroke;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.layer.data.KV;

import org.greenrobot.eventbus.EventBus;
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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.model.Signature;
import app.docs.FileRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageSignatureActivityTest {

    @Before
    public void setUp() throws Exception {
        // EventBus keeps its default instance, and the screens registered on it, across tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private and static, so it is opened by reflection; setting it to null makes
        // the next EventBus.getDefault() build a fresh bus.
        bus.setAccessible(true);
        bus.set(null, null);
        // Both KV flags are written before any activity is built, so every screen starts from the
        // same stored values in each test.
        KV.putBoolean("is_first_enter", false);
        KV.putBoolean("load_brief", true);
    }

    /**
     * blockingFirst takes one emission of loadAll, so this is a snapshot; callers call it again
     * inside waitUntil to see later writes.
     */
    private static List<Signature> stored() {
        return FileRepository.getInstance().loadAll().blockingFirst();
    }

    /** The signature screen as the signing editor opens it. */
    private static SignatureActivity signatureScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class);
        return Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
    }

    /** Draws two strokes on the drawing screen's canvas, saves, and hands the result back to the signature screen. */
    private static void drawSignature(SignatureActivity screen) {
        // Counting first lets the final wait ask for exactly one new entry; the second call in
        // deleteNeedsASelection… waits for 2.
        int before = stored().size();
        screen.binding.drawButton.performClick();
        // The recorded intent is used twice: once to build the pad, and again to route the pad's
        // result back under the same request.
        ShadowActivity.IntentForResult draw = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddSignatureActivity.class.getName(), draw.intent.getComponent().getClassName());
        AddSignatureActivity pad = Robolectric.buildActivity(AddSignatureActivity.class, draw.intent).setup().get();
        // The canvas must take the screen's free height, or every stroke lands on its top edge.
        waitUntil(() -> pad.doodleView != null && pad.doodleView.getHeight() > 0);

        pad.findViewById(R.id.s4).performClick();
        View view = pad.doodleView;
        // Coordinates are fractions of the measured view, so a 1000x500 canvas gets this stroke
        // from (200,200) to (700,250), always inside the canvas.
        stroke(view, view.getWidth() * 0.2f, view.getHeight() * 0.4f, view.getWidth() * 0.7f, view.getHeight() * 0.5f);
        stroke(view, view.getWidth() * 0.3f, view.getHeight() * 0.6f, view.getWidth() * 0.6f, view.getHeight() * 0.3f);
        // A stray third stroke is taken back with the undo button, which a stroke turns on.
        stroke(view, view.getWidth() * 0.1f, view.getHeight() * 0.1f, view.getWidth() * 0.9f, view.getHeight() * 0.9f);
        assertTrue("undo stays off after a stroke", pad.binding.imageView.isEnabled());
        pad.binding.imageView.performClick();
        // Two items after one undo shows that only the last stroke was removed.
        assertEquals(2, pad.doodleView.getItemCount());
        pad.findViewById(R.id.gu).performClick();
        // The pad does not finish within the click itself, so its result code is read only after
        // isFinishing turns true.
        waitUntil(pad::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());

        // Storing happens only once the screen receives the pad's result; the wait below then sees
        // the count go from before to before + 1.
        shadowOf(screen).receiveResult(draw.intent, Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        waitUntil(() -> stored().size() == before + 1);
    }

    /** Long-press on a signature opens the manage screen, as the signature list does. */
    private static ManageSignatureActivity manage(SignatureActivity screen) {
        // Both parts are needed: the adapter must match the repository, and a row must be laid
        // out, or getChildAt(0) returns null.
        waitUntil(() -> screen.binding.signatureList.getAdapter().getItemCount() == stored().size()
                && screen.binding.signatureList.getChildCount() > 0);
        screen.binding.signatureList.getChildAt(0).performLongClick();
        // The long-press posts work to the main looper; idling runs it so the started intent is
        // recorded before it is popped.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ManageSignatureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3333, started.requestCode);
        ManageSignatureActivity manage = Robolectric.buildActivity(ManageSignatureActivity.class, started.intent).setup().get();
        // The manage screen loads its list on its own, so the helper returns only when its adapter
        // matches the repository.
        waitUntil(() -> manage.adapter.getItemCount() == stored().size());
        return manage;
    }

    private static void action(ManageSignatureActivity manage, int itemId) {
        manage.binding.bottomNav.setSelectedItemId(itemId);
        // Idling runs whatever the nav listener posted, such as a dialog or a delete, before the
        // caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignatureDrawnWithTwoStrokesIsStoredAndListed() {
        SignatureActivity screen = signatureScreen();

        drawSignature(screen);

        // The stored signature is the ink, opaque black, on a transparent ground.
        Signature signature = stored().get(0);
        Bitmap png = BitmapFactory.decodeFile(signature.path);
        boolean ink = false;
        // The !ink test in both loop conditions stops the scan at the first pixel that is exactly
        // opaque black.
        for (int x = 0; x < png.getWidth() && !ink; x++) {
            for (int y = 0; y < png.getHeight() && !ink; y++) {
                ink = png.getPixel(x, y) == 0xFF000000;
            }
        }
        assertTrue(ink);
        // Around the strokes the paper is cut away: the corner of the ink's box is transparent.
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        waitUntil(() -> screen.binding.signatureList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSignatureFromAPhotoOfInkOnPaperKeepsOnlyTheInk() throws Exception {
        // Off-white paper and a dark line are saved as JPEG at quality 90, so lossy compression
        // noise surrounds the line and the cut must ignore it.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(245, 243, 238));
        Paint pen = new Paint();
        pen.setColor(Color.rgb(20, 20, 30));
        pen.setStrokeWidth(6);
        new Canvas(photo).drawLine(60, 60, 340, 140, pen);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ink.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The media permissions are granted before the screen is built, so the image button can go
        // straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        SignatureActivity screen = signatureScreen();

        screen.binding.imageButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(Arrays.asList(file.getPath()))));
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        AdjustEditorActivity editor = Robolectric.buildActivity(AdjustEditorActivity.class, edit.intent).setup().get();
        // The save action is sent only after the editor has loaded its bitmap.
        waitUntil(() -> editor.bitmap != null);
        editor.binding.toolbar.getMenu().performIdentifierAction(R.id.oc, 0);
        waitUntil(editor::isFinishing);
        // The editor's own result code and intent are forwarded unchanged, the way the system
        // would pass them back.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> stored().size() == 1);

        Bitmap png = BitmapFactory.decodeFile(stored().get(0).path);
        // Cut to the line's box: the paper at its corner is transparent, the line's middle dark and opaque.
        assertEquals(0, Color.alpha(png.getPixel(0, png.getHeight() - 1)));
        // The box's centre, (200,100), is also the line's midpoint, so it falls on the ink, whose
        // red value is 20.
        int middle = png.getPixel(png.getWidth() / 2, png.getHeight() / 2);
        assertTrue(Color.alpha(middle) == 255 && Color.red(middle) < 128);
    }

    @Test
    public void aSignatureIsRenamedThenDeleted() {
        SignatureActivity screen = signatureScreen();
        drawSignature(screen);
        ManageSignatureActivity manage = manage(screen);
        shadowOf(manage).clickMenuItem(R.id.pg);

        action(manage, R.id.p9);
        // The latest dialog is the rename prompt that p9 opened; its input field is filled and
        // confirmed with the positive button.
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(rename);
        name.setText("Boss");
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        waitUntil(() -> "Boss".equals(stored().get(0).title));

        // The path is read before deleting, so the test can then check that the PNG itself is gone
        // from disk.
        String path = stored().get(0).path;
        action(manage, R.id.o9);
        // The wait needs both the repository and the manage adapter to be empty, since each
        // updates separately.
        waitUntil(() -> stored().isEmpty() && manage.adapter.getItemCount() == 0);
        assertFalse(new File(path).exists());
    }

    @Test
    public void deleteNeedsASelectionAndDeleteAllTakesEverySignature() {
        SignatureActivity screen = signatureScreen();
        drawSignature(screen);
        drawSignature(screen);
        ManageSignatureActivity manage = manage(screen);

        // Nothing is selected when the screen opens, so o9 has nothing to act on.
        assertEquals(0, manage.adapter.selectedCount());
        action(manage, R.id.o9);
        // Half a second of looper time lets any queued delete run before the count is checked as
        // still 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, stored().size());

        // o_ empties the store with no selection made.
        action(manage, R.id.o_);
        waitUntil(() -> stored().isEmpty());
    }
}
