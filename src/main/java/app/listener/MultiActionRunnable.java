/*
 * A Runnable whose kind picks one of four unrelated jobs, with target, extra and extra2 cast to
 * what that job expects. The jobs are: ending a batch-adjust scan and showing its bitmap,
 * recording one searched file, reloading a native ad slot, or running a consumer over a list
 * through FileActions. Only the casts tie kind to the objects passed, so callers must pair them
 * exactly. Kind 1 also unboxes extra to a boolean, which fails on null.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lanbemex.ad.NativeAdLoadedListener;
import com.nornezo.lanbemex.ad.NativeAdListener;
import com.nornezo.lanbemex.ad.NativeAdSlot;
import com.nornezo.lib.widget.ScanView;

import java.io.File;
import java.util.List;
import java.util.Locale;

import search.SearchPath;
import io.reactivex.functions.Consumer;
import app.core.FileActions;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object extra2;

    public MultiActionRunnable(Object target, Object extra, Object extra2, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                //AdjustBatchActivity activity, PhotoView photoView, Bitmap bitmap
                AdjustBatchActivity activity = (AdjustBatchActivity)target;
                activity.dismissProgress();
                ScanView scanView = activity.binding.scanView;
                ValueAnimator animator = scanView.animator;
                // The scan animator can be null, so it is ended only when present.
                if (animator != null) {
                    animator.end();
                }
                scanView.state = 2;
                activity.binding.scanView.setVisibility(View.INVISIBLE);
                ((PhotoView)extra).setImageBitmap((Bitmap)extra2);
                ((PhotoView)extra).invalidate();
                break;
            case 1:
                //SearchPhoneActivity this
                SearchPhoneActivity act = (SearchPhoneActivity)target;
                //bl4, path
                boolean bl4 = (boolean)extra;
                Object path = extra2;
                // Only a matching file becomes a result, appended at the end so that
                // notifyItemInserted can use the last index.
                if (bl4) {
                    act.results.add(new SearchPath(((File)path).getAbsolutePath()));
                    act.adapter.notifyItemInserted(act.results.size() - 1);
                    act.scanCount++;
                }
                // scanCount rises only for added results, while matchCount rises for every file
                // reported. For example, 10 files with 3 hits put 3 and 10 into the label.
                act.matchCount++;
                act.binding.label2.setText(String.format(Locale.ENGLISH, act.getString(R.string.q8),
                        act.scanCount, act.matchCount));
                break;
            case 2:
                NativeAd nativeAd = ((NativeAdSlot)target).nativeAd;
                // Any earlier ad in the slot is destroyed and cleared before the new load starts.
                if (nativeAd != null) {
                    nativeAd.destroy();
                    ((NativeAdSlot)target).nativeAd = null;
                }
                // extra must be a Context here, and both listeners are bound to the same slot so
                // the loaded ad and the load events reach it.
                AdLoader adLoader = new AdLoader.Builder((Context)extra, ((NativeAdSlot)target).adUnitId)
                        .forNativeAd(new NativeAdLoadedListener((NativeAdSlot)target))
                        .withAdListener(new NativeAdListener((NativeAdSlot)target)).build();
                adLoader.loadAd(new AdRequest.Builder().build());
                break;
            default:
                // Here target must be an Activity, extra a List and extra2 an RxJava Consumer.
                FileActions.runForAllSafely((Activity)target, (List)extra, (Consumer)extra2);
                break;
        }
    }
}
