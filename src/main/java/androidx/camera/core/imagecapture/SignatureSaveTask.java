/*
 * Runs one deferred action over two untyped objects chosen by kind. Kind 1 saves each signature in
 * a list to the gallery for a ManageSignatureActivity and reports the outcome by posting tasks to
 * its UI thread. Every other kind shows a route-interrupted toast and calls the routing callback's
 * onInterrupt with null.
 */
package androidx.camera.core.imagecapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.activity.g;
import androidx.appcompat.app.a_2;
import androidx.camera.core.processing.h_2;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageSignatureActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.List;

import app.data.model.Signature;

import toast.ToastUtil;

public final class SignatureSaveTask implements Runnable {
    /**
     * first and second are cast per kind: FragmentActivity and InterceptorCallback by default,
     * ManageSignatureActivity and List<Signature> for kind 1.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            // The default is written first, but switch matching means only kind 1 goes elsewhere.
            default: {
                FragmentActivity activity = (FragmentActivity) this.first;
                InterceptorCallback callback = (InterceptorCallback) this.second;
                ToastUtil.makeTextRes(activity, R.string.route_interrupted_hint).show();
                callback.onInterrupt(null);
                break;
            }
            case 1: {
                Activity activity = (ManageSignatureActivity) this.first;
                // The cast is unchecked, so a wrong element type surfaces only in the loop, as a
                // ClassCastException that takes the failure path.
                List<Signature> signatures = (List<Signature>) this.second;
                boolean failed = false;
                try {
                    try {
                        // Save each signature image to the gallery.
                        for (Signature signature : signatures) {
                            // Each bitmap is decoded as ARGB_8888 and recycled right after saving,
                            // so one image is held at a time. A null from decodeFile makes recycle
                            // throw NullPointerException at the latest, which also takes the
                            // failure path.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            Bitmap bitmap = BitmapFactory.decodeFile(signature.path, options);
                            MiscUtil.saveImageToGallery(activity, bitmap, signature.title);
                            bitmap.recycle();
                        }
                        // On success this task is posted and a second one after the try. On
                        // failure one task is posted in the catch and a second below.
                        activity.runOnUiThread(new androidx.activity.e_2(activity, 4));
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new g(activity, 5));
                        failed = true;
                    }
                } catch (Throwable e) {
                    activity.runOnUiThread(new a_2(activity, 8));
                    throw e;
                }
                // failed chooses the closing task. Signatures saved before a failure stay in the
                // gallery.
                if (failed) {
                    activity.runOnUiThread(new androidx.core.widget.a_2(activity, 6));
                } else {
                    activity.runOnUiThread(new h_2(activity, 5));
                }
                break;
            }
        }
    }

    public SignatureSaveTask(Object o, Object sideEffect, int kind) {
        this.kind = kind;
        this.first = o;
        this.second = sideEffect;
    }
}
