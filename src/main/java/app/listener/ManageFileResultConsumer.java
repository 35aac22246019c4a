package app.listener;

import android.graphics.Point;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.List;
import java.util.Objects;

import app.docs.DocumentManager;
import app.imageeditor.CropDialog;

/**
 * Type 0 expects a ManageMyFileActivity target and any other type a CropDialog. The type of value
 * follows the same switch.
 */
public final class ManageFileResultConsumer implements ud.c_2 {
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
                rd.b_2<Integer> result = DocumentManager.getInstance().deleteAll().h(qd.b_2.a());
                DeleteResultConsumer consumer = new DeleteResultConsumer(activity);
                wd.a_2.g onError = wd.a_2.e;

                result.b(new xd.f<>(consumer, onError));
                return;
            }
            default: {
                CropDialog dialog = (CropDialog) target;
                Point[] points = (Point[]) value;
                // Progress is dismissed first. The points are then applied to the crop view before
                // saving, so the save sees the new points.
                dialog.editorHost.dismissProgress();
                dialog.cropBinding.cropView.setCropPoints(points);
                dialog.saveCropPoints();
                return;
            }
        }
    }
}
