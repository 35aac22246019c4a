/*
 * Walks the app from its launcher screen through each screen it opens in turn, saving a picture of
 * every one. start resolves the launcher activity through the package manager. It then builds the
 * activity named by the current intent, runs the main looper until some start is queued, saves the
 * screen with save, and takes that queued start as the next intent. save is public and static so
 * other tests can capture a screen the same way.
 */
package com.nornezo.lanbemex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): the host's part of a phone start. Robolectric creates the Application
 * from the manifest; this starts the manifest's launcher activity, then each activity the app starts in
 * turn, and saves a PNG of every screen it reaches in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // found.get(0) takes the first launcher match; with none declared it throws and the test
        // fails here.
        Intent next = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        // At most 10 screens are visited, and the walk stops early at the first screen that starts
        // nothing, since next is then null.
        for (int step = 1; next != null && step <= 10; step++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            // Runs the looper in 200 ms slices, up to 50 times (10 s of looper time), and stops as
            // soon as a start is queued; peek leaves that start in place for
            // getNextStartedActivity below.
            for (int i = 0; i < 50 && Shadows.shadowOf(app).peekNextStartedActivity() == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            }
            save(activity, new File(dir, step + "-" + type.getSimpleName() + ".png"));
            next = Shadows.shadowOf(app).getNextStartedActivity();
            System.out.println("screen " + step + ": " + type.getName() + (next == null ? "" : " -> " + next.getComponent()));
        }
    }

    /** Saves the screen as a phone of 720 x 1280 shows it. */
    public static void save(Activity activity, File file) throws Exception {
        // mkdirs lets the first save create target/screens.
        file.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720 x 1280 before drawing, so every
        // PNG has that size and the views have real bounds to draw into.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
