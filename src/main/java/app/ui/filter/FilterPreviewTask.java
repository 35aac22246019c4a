/*
 * Two jobs chosen by taskId. Task 0 scales the activity's bitmap to 80x80, runs each catalog
 * group's filters over it in turn, and posts the resulting list to FilterAdapterUpdater on the UI
 * thread. Any other id treats target as a FileActions.ActionCallback and context as an
 * AppCompatActivity, and has the callback run a FilterBackgroundTask that opens the file.
 */
package app.ui.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.core.FileActions;
import app.data.model.MyFile;

import java.util.ArrayList;
import java.util.List;

import effect.FilterChain;
import filterdata.FilterCatalog;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class FilterPreviewTask implements Runnable {
    public final Object target;
    public final Context context;
    public final Object extra;

    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                FilterPreviewLauncher launcher = (FilterPreviewLauncher) target;
                Context context = this.context;
                KProgressHUD progressHud = (KProgressHUD) extra;

                // The bitmap belongs to Glide's drawable and can be recycled once Glide clears the
                // load; scaling a recycled bitmap throws, so this branch stops and posts to the UI
                // thread instead.
                if (launcher.activity.originalBitmap.isRecycled()) {
                    launcher.activity.runOnUiThread(new androidx.core.widget.a_2(launcher, 8));
                    return;
                }
                Bitmap bmpPre = Bitmap.createScaledBitmap(launcher.activity.originalBitmap, 80, 80, false);
                List<FilterChain> rst = filterByGroup(launcher, context, bmpPre);
                launcher.activity.runOnUiThread(new FilterAdapterUpdater(launcher, rst, progressHud));
                break;

            default:
                FileActions.ActionCallback callback = (FileActions.ActionCallback) target;
                AppCompatActivity activity = (AppCompatActivity) this.context;
                MyFile myFile = (MyFile) extra;

                // Task 2 of FilterBackgroundTask calls FileActions.openPdf with this activity and
                // file; the callback decides when and where it runs.
                callback.execute(new FilterBackgroundTask(activity, myFile, 2));
                break;
        }
    }

    private List<FilterChain> filterByGroup(FilterPreviewLauncher launcher, Context context, Bitmap bmpPre) {
        // 10 is only the starting capacity; the list grows to however many groups the catalog
        // holds.
        List<FilterChain> lstGroup = new ArrayList<>(10);

        FilterCatalog.load(context);

        //add pair groups：
        for (Pair pair : FilterCatalog.groups) {
            FilterChain fg = new FilterChain();
            fg.name = (String) pair.first;
            fg.filters = (List) pair.second;

            // Every group starts from the same shared 80x80 bitmap and chains its filters, each
            // output feeding the next: for a group [A, B] the thumbnail is B applied to A's
            // result. A group with no filters keeps bmpPre itself as its thumbnail.
            Bitmap bmpOld = bmpPre;

            //apply filters to bmp：
            for (Object effect : fg.filters) {
                GPUImage g = new GPUImage(context);
                g.c(bmpOld);
                g.b((GPUImageFilter) effect);
                bmpOld = g.a(bmpOld);
            }

            fg.thumbnail = bmpOld;
            lstGroup.add(fg);
        }
        return lstGroup;
    }

    public FilterPreviewTask(Object target, Context context, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }
}
