package app.ui.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;

import app.core.FileActions;
import app.data.model.MyFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import filterdata.FilterChain;
import filterdata.FilterCatalog;
import filterdata.NoneFilter;

import imagefilters.BrightnessFilter;
import imagefilters.ContrastFilter;
import imagefilters.CrosshatchFilter;
import imagefilters.EmbossFilter;
import imagefilters.FilterItem;
import imagefilters.GrayscaleFilter;
import imagefilters.HueFilter;
import imagefilters.InvertFilter;
import imagefilters.PixelateFilter;
import imagefilters.PosterizeFilter;
import imagefilters.SaturationFilter;
import imagefilters.SepiaFilter;
import imagefilters.SketchFilter;
import imagefilters.SwirlFilter;
import imagefilters.ToonFilter;
import imagefilters.VignetteFilter;
import imagefilters.WhiteBalanceFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * With task id 0, it builds filter preview thumbnails. Any other id opens a file through the
 * callback using FilterBackgroundTask id 2.
 */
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

                // A recycled bitmap cannot be scaled. The task stops here without building
                // previews.
                if (launcher.activity.originalBitmap.isRecycled()) {
                    launcher.activity.runOnUiThread(new androidx.core.widget.a_2(launcher, 8));
                    return;
                }
                // Previews use an unfiltered 80x80 copy, so each filter pass is cheap. The aspect
                // ratio is not kept.
                Bitmap bmpPre = Bitmap.createScaledBitmap(launcher.activity.originalBitmap, 80, 80, false);
                List<FilterChain> rst = filterByGroup(launcher, context, bmpPre);
                // The adapter is set on the UI thread, and the progress HUD goes along with the
                // results.
                launcher.activity.runOnUiThread(new FilterAdapterUpdater(launcher, rst, progressHud));
                break;

            default:
                FileActions.ActionCallback callback = (FileActions.ActionCallback) target;
                AppCompatActivity activity = (AppCompatActivity) this.context;
                MyFile myFile = (MyFile) extra;

                callback.execute(new FilterBackgroundTask(activity, myFile, 2));
                break;
        }
    }

    /**
     * Returns one FilterChain per catalog group, in catalog order.
     */
    private List<FilterChain> filterByGroup(FilterPreviewLauncher launcher, Context context, Bitmap bmpPre) {
        List<FilterChain> lstGroup = new ArrayList<>(10);

        // The catalog is static and filled only when it is empty. Labels are read from the context
        // on that first fill and are reused afterwards.
        if (FilterCatalog.groups.size() == 0) {
            // This first group has no effects, so its thumbnail is the plain scaled bitmap.
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fb), Collections.emptyList()));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fc), Collections.singletonList(new NoneFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f4), Collections.singletonList(new BrightnessFilter(0.1f))));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.ff), Collections.singletonList(new ContrastFilter(1.5f))));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f_), Collections.singletonList(new GrayscaleFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f6), Collections.singletonList(new SepiaFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f9), Collections.singletonList(new InvertFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f8), Collections.singletonList(new VignetteFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fa), Collections.singletonList(new SketchFilter())));
            // This group chains two filters, applied in list order.
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f7), Arrays.asList(new FilterItem[]{new ContrastFilter(0.0f), new GrayscaleFilter()})));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fe), Collections.singletonList(new ToonFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fg), Collections.singletonList(new PixelateFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fh), Collections.singletonList(new SwirlFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fd), Collections.singletonList(new CrosshatchFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fi), Collections.singletonList(new HueFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f5), Collections.singletonList(new SaturationFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fj), Collections.singletonList(new WhiteBalanceFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.fk), Collections.singletonList(new EmbossFilter())));
            FilterCatalog.groups.add(new Pair<>(context.getString(R.string.f3), Collections.singletonList(new PosterizeFilter())));
        }

        //add pair groups：
        for (Pair pair : (ArrayList<Pair>) FilterCatalog.groups) {
            FilterChain fg = new FilterChain();
            fg.name = (String) pair.first;
            fg.effects = (List) pair.second;

            // Every group starts from the same scaled bitmap. Within a group, each effect's output
            // becomes the input of the next one.
            Bitmap bmpOld = bmpPre;

            //apply filters to bmp：
            for (Object effect : fg.effects) {
                // A new GPUImage is created for every effect.
                GPUImage g = new GPUImage(context);
                g.c(bmpOld);
                g.b((FilterItem) effect);
                bmpOld = g.a(bmpOld);
            }

            fg.thumbnail = bmpOld;
            lstGroup.add(fg);
        }
        return lstGroup;
    }

    /**
     * For id 0, target is a FilterPreviewLauncher and extra is a KProgressHUD. Otherwise target is
     * a FileActions.ActionCallback, context is an AppCompatActivity and extra is a MyFile.
     */
    public FilterPreviewTask(Object target, Context context, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.context = context;
        this.extra = extra;
    }
}
