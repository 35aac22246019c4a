/*
 * Drives AdjustBatchActivity the way WelcomeActivity's PDF helper opens it, and checks what the
 * screen writes back to the image files and to the caller. Each test saves PNGs to the cache
 * directory, and open launches the batch screen through owner.pdfCreateHelper.adjustBatchLauncher.
 * open builds the activity from the recorded intent, the test then acts on the toolbar or bottom
 * navigation, and done or a back press finishes it and feeds the result back to owner. The
 * launcher's callback stores the list it receives in returned, which the tests compare.
 */
package com.nornezo.lanbemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.github.chrisbanes.photoview.PhotoView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The batch adjust screen as the image → PDF path opens it (CreatePdfLaunchers.launchAdjustBatch). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustBatchTest {

    private WelcomeActivity owner;
    private ShadowActivity.IntentForResult request;
    /**
     * A one-element array so the lambda in open can assign the returned list; a plain local could
     * not be changed from inside it.
     */
    private final List<String>[] returned = new List[1];

    @Before
    public void setUp() {
        // Stored before WelcomeActivity is built below, so the flag is in place before its setup
        // runs.
        KV.putBoolean("is_first_enter", false);
        owner = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private String image(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        return save(name, bitmap);
    }

    private static String save(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private AdjustBatchActivity open(String... files) {
        owner.pdfCreateHelper.adjustBatchLauncher.launch(new AdjustBatchActivity.LaunchInput(
                new ArrayList<>(Arrays.asList(files)), list -> returned[0] = list));
        // Robolectric only records the launch, so the started intent is taken from owner's shadow
        // and used to build the batch activity by hand.
        request = shadowOf(owner).getNextStartedActivityForResult();
        assertEquals(AdjustBatchActivity.class.getName(), request.intent.getComponent().getClassName());
        AdjustBatchActivity batch = Robolectric.buildActivity(AdjustBatchActivity.class, request.intent).setup().get();
        // The page image is shown asynchronously, and the tests read the shown drawable straight
        // after open, so open waits for it.
        waitUntil(() -> shownDrawable(batch) != null);
        return batch;
    }

    private static Drawable shownDrawable(AdjustBatchActivity batch) {
        // The view may be null before the pager has made the current page; null is passed on so
        // waitUntil keeps polling.
        PhotoView view = batch.getPhotoAt(batch.binding.viewPager.getCurrentItem());
        return view == null ? null : view.getDrawable();
    }

    private void done(AdjustBatchActivity batch) {
        // The click goes to the menu item's action view, as a tap on that view would, rather than
        // through performIdentifierAction.
        batch.binding.toolbar.getMenu().findItem(R.id.oc).getActionView().performClick();
        waitUntil(batch::isFinishing);
        // The finished activity's result is handed to owner by hand, and the idle that follows
        // lets the launcher's callback run and fill returned.
        shadowOf(owner).receiveResult(request.intent, shadowOf(batch).getResultCode(), shadowOf(batch).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rotatingTurnsTheSavedPage() throws Exception {
        String page = image("page.png", 120, 80);
        AdjustBatchActivity batch = open(page);

        batch.binding.bottomNavigation.setSelectedItemId(R.id.pb);
        // The 120 x 80 page counts as turned once the shown drawable is 80 wide; the saved file is
        // then expected at 80 x 120.
        waitUntil(() -> shownDrawable(batch).getIntrinsicWidth() == 80);
        done(batch);

        assertEquals(Arrays.asList(page), returned[0]);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(page, size);
        assertEquals(80, size.outWidth);
        assertEquals(120, size.outHeight);
    }

    /** The largest change in red between neighbouring pixels of the middle row. */
    private static int steepest(Bitmap bitmap) {
        int y = bitmap.getHeight() / 2;
        int steepest = 0;
        // Starting at x = 1 compares each pixel with its left neighbour; a bitmap one pixel wide
        // yields 0.
        for (int x = 1; x < bitmap.getWidth(); x++) {
            steepest = Math.max(steepest, Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y))));
        }
        return steepest;
    }

    @Test
    public void optimizeSteepensASoftEdge() throws Exception {
        // Dark grey 40 ramps up to light grey 200 in steps of 20 over eight columns.
        Bitmap soft = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 32; x++) {
            // Columns 0 to 10 are 40, columns 11 to 17 climb 60, 80 up to 180, and columns from 18
            // on are 200, so the largest neighbour difference is 20.
            int grey = Math.max(40, Math.min(200, 40 + (x - 10) * 20));
            for (int y = 0; y < 16; y++) {
                soft.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        String page = save("soft.png", soft);
        AdjustBatchActivity batch = open(page);
        Drawable before = shownDrawable(batch);

        batch.binding.toolbar.getMenu().performIdentifierAction(R.id.p2, 0);
        // Compared by reference: the test waits for a new drawable object, not for different
        // pixels.
        waitUntil(() -> shownDrawable(batch) != before);
        done(batch);

        // Checking the source bitmap proves that 20 is the starting steepness, so a larger value
        // read back from the file shows the saved edge is steeper.
        assertEquals(20, steepest(soft));
        assertTrue(steepest(BitmapFactory.decodeFile(page)) > 20);
    }

    @Test
    public void deleteRemovesTheShownPageButKeepsTheLastOne() throws Exception {
        String first = image("first.png", 60, 40);
        String second = image("second.png", 40, 60);
        AdjustBatchActivity batch = open(first, second);

        batch.binding.bottomNavigation.setSelectedItemId(R.id.o9);
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting with two pages leaves only the second, and the title shows position 1 of 1.
        assertEquals(Arrays.asList(second), batch.filePaths);
        assertEquals("1/1", batch.binding.titleText.getText().toString());

        waitUntil(() -> shownDrawable(batch) != null);
        // A second delete on the only remaining page is expected to change nothing.
        batch.binding.bottomNavigation.setSelectedItemId(R.id.o9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(second), batch.filePaths);

        done(batch);
        assertEquals(Arrays.asList(second), returned[0]);
    }

    @Test
    public void retakeWithTheFlashOnReplacesTheShownPageWithTheCameraPhoto() throws Exception {
        // Camera permission is granted up front, so the start of TakeOnePhotoActivity checked
        // below is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        String first = image("old.png", 60, 40);
        AdjustBatchActivity batch = open(first);

        batch.binding.bottomNavigation.setSelectedItemId(R.id.p_);
        ShadowActivity.IntentForResult toCamera = shadowOf(batch).getNextStartedActivityForResult();
        assertEquals(TakeOnePhotoActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        TakeOnePhotoActivity camera = Robolectric.buildActivity(TakeOnePhotoActivity.class, toCamera.intent).setup().get();
        // Waits until the capture button has a click listener, since clicking it earlier would do
        // nothing.
        waitUntil(camera.binding.captureButton::hasOnClickListeners);
        camera.binding.flashButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView flashModes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.skydoves.powermenu.R.id.power_menu_listView);
        // Picks position 1 in the flash popup's list, which the next line expects to set Flash.ON.
        flashModes.performItemClick(null, 1, 1);
        assertEquals(com.otaliastudios.cameraview.controls.Flash.ON, camera.binding.cameraView.getFlash());
        camera.binding.captureButton.performClick();
        waitUntil(camera::isFinishing);
        shadowOf(batch).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        String photo = batch.filePaths.get(0);
        assertNotEquals(first, photo);
        assertNotNull(BitmapFactory.decodeFile(photo));
    }

    @Test
    public void backWithoutSavingReturnsNoList() throws Exception {
        AdjustBatchActivity batch = open(image("kept.png", 50, 50));
        // A non-null list is put in first, so the null read at the end proves the callback ran
        // with null rather than never ran.
        returned[0] = new ArrayList<>();

        batch.onBackPressed();
        waitUntil(batch::isFinishing);
        shadowOf(owner).receiveResult(request.intent, shadowOf(batch).getResultCode(), shadowOf(batch).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, returned[0]);
    }
}
