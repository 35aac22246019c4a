/*
 * Runs one of two image-editor completions chosen by caseId; target, argument and extra are cast
 * to types that depend on the branch. Case 1 ends a crop step by closing the progress display and
 * handing the points to a consumer. Every other caseId draws a text overlay onto an image, saves
 * it, and then posts ActionRunnable case 6 to close the screen with a success result.
 */
package androidx.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nornezo.lib.util.MiscUtil;

import io.reactivex.functions.Consumer;

import app.core.ImageUtil;

import app.imageeditor.CropDialog;

import overlay.TextOverlay;

import nc.WatermarkRenderer;

import watermark.WatermarkImageTarget;

import java.util.ArrayList;
import java.util.List;

public final class DrawTaskRunnable implements Runnable {
    public final int caseId;

    public final Object target;

    public final Object argument;

    public final Object extra;

    @Override
    public final void run() {
        switch (caseId) {
            case 1: {
                CropDialog dialog = (CropDialog) target;
                Consumer consumer = (Consumer) argument;
                Point[] points = (Point[]) extra;
                // Progress is dismissed before the consumer runs, so it closes even when the
                // consumer throws.
                dialog.editorHost.dismissProgress();

                try {
                    consumer.accept(points);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }

            // Every caseId other than 1 lands here, including 0.
            default: {
                WatermarkImageTarget helper = (WatermarkImageTarget) target;
                Drawable drawable = (Drawable) argument;
                TextOverlay overlay = (TextOverlay) extra;
                Context context = helper.activity.getApplicationContext();
                // The drawable must be a BitmapDrawable; any other type throws ClassCastException.
                Bitmap source = ((BitmapDrawable) drawable).getBitmap();
                ArrayList extras = new ArrayList();
                ArrayList items = new ArrayList();
                // The renderer gets two new empty lists plus the overlay, and its resultBitmap is
                // what gets saved.
                Bitmap result = new WatermarkRenderer(context, source, items, overlay, extras, true).resultBitmap;
                MiscUtil.logClickEvent("set_watermark", "value", overlay);

                try {
                    ImageUtil.saveBitmap(result, helper.activity.imagePath);
                    // ActionRunnable case 6 is posted only after saveBitmap returns; a failed save
                    // is printed and nothing is posted.
                    helper.activity.runOnUiThread(new ActionRunnable(helper, 6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public DrawTaskRunnable(Object target, Object argument, Object extra, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
