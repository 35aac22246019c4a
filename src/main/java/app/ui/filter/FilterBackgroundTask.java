/*
 * taskId picks the job and also decides how arg1 and arg2 are cast, so a caller passing the wrong
 * pair gets ClassCastException at run time. Task 0 touches views only through runOnUiThread,
 * posting each thumbnail as soon as it is made. Tasks 1 and 2 act on a MyFile, and any other id
 * shares a Uri.
 */
package app.ui.filter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.activity.image.filter.GpuFilterLoader;
import com.nornezo.lanbemex.activity.image.filter.SelectFiltersActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.List;

import app.data.model.MyFile;
import app.lanbemex.home.MyFilesFragment;
import app.core.FileActions;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Runs one of several small tasks chosen by the task id; task 0 prepares the filter previews.
 */
public final class FilterBackgroundTask implements Runnable {
    public final int taskId;
    public final Object arg1;
    public final Object arg2;

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                SelectFiltersActivity activity = (SelectFiltersActivity) arg1;
                KProgressHUD progressHud = (KProgressHUD) arg2;
                List<GpuFilterLoader.FilterInfo> filters = GpuFilterLoader.loadFilters(activity);
                activity.runOnUiThread(new androidx.camera.core.impl.g(activity, filters, 3));
                // decodeFile returns null for an unreadable file; the HUD is then hidden and no
                // thumbnails are made.
                activity.originalBitmap = BitmapFactory.decodeFile(activity.imagePath);
                if (activity.originalBitmap == null) {
                    activity.runOnUiThread(new androidx.camera.core.imagecapture.ActionRunnable(progressHud, 8));
                    break;
                }
                // Thumbnails come from one 80x80 copy rather than the full image; aspect ratio
                // isn't kept, and false skips bilinear filtering.
                activity.previewBitmap = Bitmap.createScaledBitmap(activity.originalBitmap, 80, 80, false);

                for (int i = 0; i < filters.size(); i++) {
                    try {
                        GpuFilterLoader.FilterInfo filterInfo = filters.get(i);
                        final int position = i;
                        GPUImage build = new GPUImage(activity);
                        build.c(activity.previewBitmap);
                        // Each filter class is instantiated by reflection. A class with no
                        // accessible no-arg constructor, or one that isn't a GPUImageFilter,
                        // throws here; the catch logs it and the loop moves on, so only that
                        // position lacks a thumbnail.
                        build.b((GPUImageFilter) filterInfo.filterClass.newInstance());
                        Bitmap thumbnailBitmap = build.a(activity.previewBitmap);
                        // The index sent along must match the filter's row in the activity's
                        // adapter, since FilterThumbnailUpdater refreshes exactly that row.
                        activity.runOnUiThread(new FilterThumbnailUpdater(activity, position, thumbnailBitmap));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Posted after the loop, so it is queued behind every thumbnail update already
                // sent to the UI thread.
                activity.runOnUiThread(new androidx.camera.core.imagecapture.ActionRunnable(progressHud, 8));
                break;

            case 1:
                MyFilesFragment myFilesFragment = (MyFilesFragment) arg1;
                MyFile myFile = (MyFile) arg2;
                myFilesFragment.onFileClicked(myFile.id);
                break;

            case 2:
                // This is the job FilterPreviewTask's default branch queues, with the activity as
                // arg1 and the file as arg2.
                FileActions.openPdf((AppCompatActivity) arg1, (MyFile) arg2);
                break;

            default:
                // Any id other than 0 to 2 lands here, and the roles flip: arg1 must be the Uri
                // and arg2 the Activity.
                MiscUtil.shareUriFile((Uri) arg1, (Activity) arg2);
                break;
        }
    }

    public FilterBackgroundTask(Object arg1, Object arg2, int taskId) {
        this.taskId = taskId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
