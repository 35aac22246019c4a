// Stand-in for the Doodle library's stroke item (cn.hzw.doodle.DoodlePath): a hand-written path or a
// shape drawn with the pen, size and color the view had when the stroke began.
package doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.HashMap;
import java.util.WeakHashMap;

import cn.hzw.doodle.DoodleView;
import drawing.Doodle;

public final class PaintUtil extends DoodleCanvasHolder {
    /** Mosaic bitmaps made from each doodle's image, by mosaic level. */
    public static final WeakHashMap<Doodle, HashMap<Integer, Bitmap>> bitmapCache = new WeakHashMap<>();

    /** The stroke in doodle coordinates, as drawn. */
    private final Path path = new Path();
    /** Where the stroke's box was centred when drawn; the content is drawn relative to it. */
    private float originX, originY;
    private float startX, startY, endX, endY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private PaintUtil(DoodleView doodle) {
        super(doodle);
        if (pen == PenType.ERASER && doodle != null && doodle.getBitmap() != null) {
            // The eraser paints the original image back.
            color = new ColorValue(doodle.getBitmap());
        }
    }

    public static PaintUtil fromPath(DoodleView doodle, Path path) {
        PaintUtil item = new PaintUtil(doodle);
        item.updatePath(path);
        return item;
    }

    public static PaintUtil fromShape(DoodleView doodle, float sx, float sy, float dx, float dy) {
        PaintUtil item = new PaintUtil(doodle);
        item.updateShape(sx, sy, dx, dy);
        return item;
    }

    /** A mosaic color made from the doodle's image, cells level pixels wide. */
    public static ColorValue getMosaicColor(DoodleView doodle, int level) {
        level = Math.max(1, level);
        HashMap<Integer, Bitmap> cache = bitmapCache.get(doodle);
        if (cache == null) {
            cache = new HashMap<>();
            bitmapCache.put(doodle, cache);
        }
        Bitmap source = doodle.getBitmap();
        Bitmap small = cache.get(level);
        if (small == null && source != null) {
            small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / level),
                    Math.max(1, source.getHeight() / level), false);
            cache.put(level, small);
        }
        if (small == null) {
            return new ColorValue(0xff808080);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(level, level);
        ColorValue value = new ColorValue(small, matrix, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        value.level = level;
        return value;
    }

    public void updatePath(Path newPath) {
        path.set(newPath);
        recentre();
    }

    public void updateShape(float sx, float sy, float dx, float dy) {
        startX = sx;
        startY = sy;
        endX = dx;
        endY = dy;
        path.reset();
        ShapeType type = shape instanceof ShapeType ? (ShapeType) shape : ShapeType.HAND_WRITE;
        switch (type) {
            case ARROW: {
                path.moveTo(sx, sy);
                path.lineTo(dx, dy);
                double angle = Math.atan2(dy - sy, dx - sx);
                float head = Math.max(size * 3, 20f);
                for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                    path.moveTo(dx, dy);
                    path.lineTo((float) (dx + head * Math.cos(angle + side)), (float) (dy + head * Math.sin(angle + side)));
                }
                break;
            }
            case FILL_CIRCLE:
            case HOLLOW_CIRCLE:
                path.addCircle(sx, sy, (float) Math.hypot(dx - sx, dy - sy), Path.Direction.CW);
                break;
            case FILL_RECT:
            case HOLLOW_RECT:
                path.addRect(Math.min(sx, dx), Math.min(sy, dy), Math.max(sx, dx), Math.max(sy, dy), Path.Direction.CW);
                break;
            default:
                path.moveTo(sx, sy);
                path.lineTo(dx, dy);
        }
        recentre();
    }

    private void recentre() {
        RectF box = new RectF();
        path.computeBounds(box, true);
        originX = box.centerX();
        originY = box.centerY();
        moveTo(originX, originY, false);
        refresh();
    }

    private boolean filled() {
        return shape == ShapeType.FILL_CIRCLE || shape == ShapeType.FILL_RECT;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(filled() ? Paint.Style.FILL : Paint.Style.STROKE);
        if (color != null) {
            color.config(paint);
        }
        int save = canvas.save();
        canvas.translate(-originX, -originY);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void computeBounds(Rect rect) {
        RectF box = new RectF();
        path.computeBounds(box, true);
        float half = size / 2 + 1;
        rect.set((int) Math.floor(box.left - originX - half), (int) Math.floor(box.top - originY - half),
                (int) Math.ceil(box.right - originX + half), (int) Math.ceil(box.bottom - originY + half));
    }
}
