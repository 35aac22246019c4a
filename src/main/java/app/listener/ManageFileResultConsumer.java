/*
 * RxJava consumer that acts on one of two targets chosen by type. Type 0 asks the document manager
 * to delete all documents and passes the integer result to a DeleteResultConsumer on the main
 * thread. Any other type takes an array of points, applies them as crop points on a CropDialog,
 * hides its progress and saves them.
 */
package app.listener;

import android.graphics.Point;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.List;
import java.util.Objects;

import app.docs.DocumentManager;
import app.imageeditor.CropDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ManageFileResultConsumer implements Consumer {
    public final int type;
    public final Object target;

    public ManageFileResultConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0: {
                ManageMyFileActivity activity = (ManageMyFileActivity) target;

                List list = (List) value;
                Objects.requireNonNull(activity);
                // observeOn hands the result to the main thread, because the consumer works with
                // the activity.
                Observable<Integer> result = DocumentManager.getInstance().deleteAll().observeOn(AndroidSchedulers.mainThread());
                DeleteResultConsumer consumer = new DeleteResultConsumer(activity);
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;

                result.subscribe(consumer, onError);
                return;
            }
            default: {
                CropDialog dialog = (CropDialog) target;
                Point[] points = (Point[]) value;
                dialog.editorHost.dismissProgress();
                dialog.cropBinding.cropImageView.setCropPoints(points);
                dialog.saveCropPoints();
                return;
            }
        }
    }
}
