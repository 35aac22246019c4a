// Stand-in for SmartCropper's CropImageView: a plain ImageView; without the native edge detector the crop points are the image's corners.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Point[] cropPoints;
    private boolean autoScanEnable = true;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScanEnable(boolean enable) {
        this.autoScanEnable = enable;
    }

    /** Shows the bitmap and sets the crop points to its corners: top-left, top-right, bottom-right, bottom-left. */
    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        if (bitmap == null) {
            cropPoints = null;
            return;
        }
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        cropPoints = new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }
}
