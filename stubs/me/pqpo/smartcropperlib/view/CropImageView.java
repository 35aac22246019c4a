// Stand-in for SmartCropper's CropImageView: a plain ImageView without the drag handles; without the native edge detector the crop points start at the image's corners.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends ImageView {
    private Point[] cropPoints;
    private Bitmap bitmap;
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
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        // autoScanEnable is never read here, so the points always come from scan, which in this
        // stub gives only the image's corners.
        cropPoints = bitmap == null ? null : SmartCropper.scan(bitmap);
    }

    public void setCropPoints(Point[] points) {
        this.cropPoints = points;
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** The part of the image inside the crop points, or null without an image. */
    public Bitmap crop() {
        if (bitmap == null || cropPoints == null) {
            return null;
        }
        return SmartCropper.crop(bitmap, cropPoints);
    }
}
