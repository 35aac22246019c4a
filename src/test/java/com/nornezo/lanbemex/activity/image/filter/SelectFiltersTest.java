/*
 * Opens the filter chooser through its ARouter route with an image path, waits until every listed
 * filter has its thumbnail, and checks that confirming does nothing until a filter is chosen.
 * After a filter is picked, confirming returns that filter's class name.
 */
package com.nornezo.lanbemex.activity.image.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.lanbemex.home.ToolsTab.waitUntil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nornezo.lanbemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The filter chooser opened by its route on an image: filters listed with thumbnails, one chosen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectFiltersTest {

    @Test
    public void filtersAreListedWithThumbnailsAndTheChosenOneIsReturned() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Small 160×120 image, so the thumbnails build quickly.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 160, 40));
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route builds the intent and starts it for result with request code 5; the host's
        // shadow records it instead of starting it.
        ARouter.getInstance().build("/lanbemex/selectFilter").withString("path", image.getAbsolutePath()).navigation(host, 5);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectFiltersActivity.class.getName(), request.intent.getComponent().getClassName());
        SelectFiltersActivity chooser = Robolectric.buildActivity(SelectFiltersActivity.class, request.intent).setup().get();

        // Thumbnails are made after the filter list, one per filter, so equal sizes means all of
        // them are done.
        waitUntil(() -> chooser.adapter.filters.size() > 1
                && chooser.adapter.thumbnails.size() == chooser.adapter.filters.size());

        shadowOf(chooser).clickMenuItem(R.id.oc);
        // Confirm with no selection must leave the chooser open.
        assertFalse("closed with nothing chosen", chooser.isFinishing());

        RecyclerView list = chooser.binding.recyclerView;
        list.measure(0, 0);
        // Laid out large enough to bind holders, so position 1 can be clicked.
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(chooser).clickMenuItem(R.id.oc);

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The result names the filter by its class name under "selected", taken from the same
        // adapter entry that was clicked.
        assertEquals(chooser.adapter.filters.get(1).filterClass.getName(),
                shadowOf(chooser).getResultIntent().getStringExtra("selected"));
    }
}
