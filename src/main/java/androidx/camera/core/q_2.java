/*
 * Runs document edge detection for the crop dialog off the main thread and returns the outcome on
 * the UI thread. first is the CropDialog, second the bitmap, third the value handed on to
 * DrawTaskRunnable with the detected points, and fourth the error Consumer. kind only selects the
 * branch. Success and failure both go through the dialog's activity, so once the dialog has no
 * activity, nothing is reported.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.room.DrawTaskRunnable;

import app.imageeditor.CropDialog;

import io.reactivex.functions.Consumer;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * Runnable whose action is picked by kind; the four captured values must be the types that
 * kind's branch casts to.
 */
public final class q_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public q_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Off the main thread: finds the document corners in the bitmap; the result goes
                // to the consumer on the UI thread (DrawTaskRunnable 1), a failure to the error
                // consumer.
                CropDialog dialog = (CropDialog) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Consumer onError = (Consumer) this.fourth;
                try {
                    // Catching Throwable rather than Exception means even errors from the scan
                    // reach the error consumer instead of ending the worker's task unreported.
                    Point[] points = SmartCropper.scan(bitmap);
                    // The check runs after the scan because the dialog may have been dismissed
                    // while the scan ran; in that case the result is dropped without notice.
                    if (dialog.getActivity() != null) {
                        dialog.getActivity().runOnUiThread(new DrawTaskRunnable(dialog, this.third, points, 1));
                    }
                } catch (Throwable th) {
                    if (dialog.getActivity() != null) {
                        dialog.getActivity().runOnUiThread(() -> {
                            // Consumer.accept declares Exception, so the call is wrapped; an
                            // exception thrown by the error consumer itself is only printed.
                            try {
                                onError.accept(th);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            }
        }
    }
}
