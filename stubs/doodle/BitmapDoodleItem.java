// Stand-in for the Doodle library's image item (cn.hzw.doodle.DoodleBitmap): a bitmap shown width units
// wide with its top-left corner at (x, y) when placed.
package doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.hzw.doodle.DoodleView;

public final class BitmapDoodleItem extends DoodleCanvasHolder {
    public Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapDoodleItem(DoodleView doodle, Bitmap bitmap, float width, float x, float y) {
        super(doodle);
        this.pen = PenType.BITMAP;
        this.bitmap = bitmap;
        computeBounds(bounds);
        scale = bitmap.getWidth() > 0 ? width / bitmap.getWidth() : 1f;
        moveTo(x + bitmap.getWidth() * scale / 2, y + bitmap.getHeight() * scale / 2, false);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        refresh();
    }

    public void replaceBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint);
        }
    }

    @Override
    protected void computeBounds(Rect rect) {
        int w = bitmap == null ? 0 : bitmap.getWidth(), h = bitmap == null ? 0 : bitmap.getHeight();
        rect.set(-w / 2, -h / 2, w - w / 2, h - h / 2);
    }
}
