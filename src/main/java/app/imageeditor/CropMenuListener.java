/*
 * Reads the four corner points from the crop view and checks them with the dialog's own
 * isValidQuad before any cropping. Only a valid quad is cropped, handed to the callback, and the
 * dialog dismissed.
 */
package app.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MenuItem;
import android.widget.Toast;

import com.nornezo.lanbemex.R;

import toast.ToastUtil;

/**
 * Save action for CropDialog: crops to the four points in the crop view and hands the result to
 * cropCallback. A quad that is too small or not convex is refused and the dialog stays open.
 */
public final class CropMenuListener implements MenuItem.OnMenuItemClickListener {

    public final CropDialog fragment;

    public CropMenuListener(CropDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CropDialog dialog = this.fragment;
        Point[] points = dialog.cropBinding.cropImageView.getCropPoints();
        if (!dialog.isValidQuad(points)) {
            ToastUtil.makeText(dialog.requireContext(), dialog.getString(R.string.crop_invalid_points), Toast.LENGTH_SHORT).show();
            // Returning true consumes the click even when it is refused, and the dialog is not
            // dismissed, so the user can move the points and save again.
            return true;
        }
        Bitmap cropped = dialog.cropBinding.cropImageView.crop();
        // A null cropCallback drops the cropped bitmap, but the dialog still closes.
        if (dialog.cropCallback != null) {
            dialog.cropCallback.onBitmapReady(cropped);
        }
        dialog.dismiss();
        return true;
    }
}
