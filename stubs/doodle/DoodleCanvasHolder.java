// Stand-in for the Doodle library's rotatable, selectable item (cn.hzw.doodle.DoodleRotatableItemBase).
// The item's content is drawn around its location, turned by rotation and scaled by scale.
package doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import cn.hzw.doodle.DoodleView;
import drawing.Doodle;
import drawing.DoodleColor;
import drawing.DoodleShape;
import drawing.DoodleTool;
import drawing.SelectableItem;

public abstract class DoodleCanvasHolder implements SelectableItem {
    /** Touch slack around the handles, in doodle units. */
    private static final float HANDLE = 40f;

    public DoodleView doodle;
    public final PointF location = new PointF();
    /** Mirror location (the centre of the item). */
    public float x, y, pivotX, pivotY;
    public float scale = 1f;
    public float rotation;
    /** Content box around the location, unscaled and unrotated. */
    public final Rect bounds = new Rect();
    public boolean rotating;
    public boolean attached;
    public boolean selected;
    public DoodleTool pen;
    public DoodleShape shape;
    public float size;
    public DoodleColor color;

    protected DoodleCanvasHolder(DoodleView doodle) {
        this.doodle = doodle;
        if (doodle != null) {
            pen = doodle.getPen();
            shape = doodle.getShape();
            size = doodle.getSize();
            color = doodle.getColor() instanceof ColorValue ? ((ColorValue) doodle.getColor()).copy() : doodle.getColor();
        }
    }

    /** Draws the content centred on (0, 0). */
    protected abstract void drawContent(Canvas canvas);

    /** Sets bounds to the content box around (0, 0). */
    protected abstract void computeBounds(Rect rect);

    public final void refresh() {
        computeBounds(bounds);
        if (doodle != null) {
            doodle.refresh();
        }
    }

    public final void invalidate() {
        refresh();
    }

    public void moveTo(float x, float y, boolean refresh) {
        location.set(x, y);
        this.x = x;
        this.y = y;
        pivotX = x;
        pivotY = y;
        if (refresh && doodle != null) {
            doodle.refresh();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(location.x, location.y);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void drawSelection(Canvas canvas) {
        if (!selected) {
            return;
        }
        int save = canvas.save();
        canvas.translate(location.x, location.y);
        canvas.rotate(rotation);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.parseColor("#8899ccff"));
        paint.setPathEffect(new DashPathEffect(new float[]{10f, 6f}, 0f));
        float l = bounds.left * scale, t = bounds.top * scale, r = bounds.right * scale, b = bounds.bottom * scale;
        canvas.drawRect(l, t, r, b, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(l, t, 12f, paint);
        canvas.drawCircle(r + HANDLE / 2, (t + b) / 2, 12f, paint);
        canvas.restoreToCount(save);
    }

    /** Maps a doodle point into the item's unscaled, unrotated frame. */
    private PointF toLocal(float px, float py) {
        double rad = Math.toRadians(-rotation);
        float dx = px - location.x, dy = py - location.y;
        float lx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
        float ly = (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
        return new PointF(lx, ly);
    }

    @Override
    public boolean contains(float px, float py) {
        PointF p = toLocal(px, py);
        float slack = HANDLE / 2;
        return p.x >= bounds.left * scale - slack && p.x <= bounds.right * scale + slack
                && p.y >= bounds.top * scale - slack && p.y <= bounds.bottom * scale + slack;
    }

    public boolean isInRotateArea(float px, float py) {
        if (!selected) {
            return false;
        }
        PointF p = toLocal(px, py);
        float hx = bounds.right * scale + HANDLE / 2, hy = (bounds.top + bounds.bottom) * scale / 2;
        return Math.abs(p.x - hx) <= HANDLE && Math.abs(p.y - hy) <= HANDLE;
    }

    public boolean isInDeleteArea(float px, float py) {
        if (!selected) {
            return false;
        }
        PointF p = toLocal(px, py);
        return Math.abs(p.x - bounds.left * scale) <= HANDLE && Math.abs(p.y - bounds.top * scale) <= HANDLE;
    }

    /** The content alone, unscaled and unrotated, as a bitmap the size of bounds. */
    public Bitmap toBitmap() {
        computeBounds(bounds);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width()), Math.max(1, bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-bounds.left, -bounds.top);
        drawContent(canvas);
        return bitmap;
    }

    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    public float getSize() {
        return size;
    }

    public DoodleTool getPen() {
        return pen;
    }

    @Override
    public float getItemRotate() {
        return rotation;
    }

    @Override
    public void setLocation(float x, float y) {
        moveTo(x, y, true);
    }

    @Override
    public PointF getLocation() {
        return location;
    }

    @Override
    public void setItemRotate(float rotation) {
        setRotation(rotation);
    }

    @Override
    public float getPivotX() {
        return pivotX;
    }

    @Override
    public void setScale(float scale) {
        this.scale = Math.max(0.05f, scale);
        if (doodle != null) {
            doodle.refresh();
        }
    }

    @Override
    public float getPivotY() {
        return pivotY;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
        if (doodle != null) {
            doodle.refresh();
        }
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setColor(DoodleColor color) {
        this.color = color;
        refresh();
    }

    @Override
    public DoodleColor getColor() {
        return color;
    }

    @Override
    public void clear() {
        attached = false;
    }

    @Override
    public void reset() {
        refresh();
    }

    @Override
    public Doodle getDoodle() {
        return doodle;
    }

    @Override
    public DoodleShape getShape() {
        return shape;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (doodle != null) {
            doodle.refresh();
        }
    }
}
