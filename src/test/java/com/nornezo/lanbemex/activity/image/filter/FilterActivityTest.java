/*
 * Runs the filter screen on a 1200×800 PNG. It waits for the filter list, picks its last entry,
 * checks that the preview is built at half size, then saves through the confirm dialog and expects
 * RESULT_OK with a readable file.
 */
package com.nornezo.lanbemex.activity.image.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.nornezo.lanbemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The filter screen on one image: filter groups listed, one applied to a reduced preview, then saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterActivityTest {

    @Test
    public void aChosenFilterIsPreviewedAtAboutFiveHundredPixelsAndSaved() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        // 1200×800 is chosen so the preview can be checked exactly: half size is 600×400, keeping
        // the 3:2 ratio.
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 150, 100));
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen takes the image path from the "path" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("path", image.getAbsolutePath());
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        // The list fills in asynchronously, so the test waits until more than one entry has
        // arrived.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        list.measure(0, 0);
        // A large layout makes the list bind a holder for every position, so
        // findViewHolderForAdapterPosition does not return null for the last one.
        list.layout(0, 0, 4000, 400);
        int chosen = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(chosen).itemView.performClick();
        // Waits until the filtered preview is in place: 1200 / 2 = 600 wide, and the next line
        // checks 800 / 2 = 400 high.
        waitUntil(() -> screen.getCurrentBitmap() != null && screen.getCurrentBitmap().getWidth() == 600);
        assertEquals(400, screen.getCurrentBitmap().getHeight());
        assertNotNull(screen.currentFilter);

        // The save action is a custom action view, so the test clicks that view rather than the
        // menu item itself.
        screen.binding.toolbar.getMenu().findItem(R.id.pc).getActionView().performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(ask, WhichButton.POSITIVE).performClick();
        waitUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The file was rewritten and still decodes as an image.
        assertNotNull(BitmapFactory.decodeFile(image.getAbsolutePath()));
    }
}
