// Stand-in for the Doodle library's view (cn.hzw.doodle.DoodleView, JitPack, not served here): draws an
// image, when given one, and the doodle items over it on a Canvas, maps touches into doodle coordinates and
// flattens everything into a bitmap on save. Members the code calls by their minified names: c() refresh,
// d(int) addRefreshFlag, e(item) addItem, l() isSaving, o(item) removeItem, p() save, v() undo,
// a(key, default) a command, m2 the item list.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.util.SizeF;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import doodle.ColorValue;
import doodle.DoodleConfig;
import doodle.PenType;
import doodle.ShapeType;
import drawing.Doodle;
import drawing.DoodleColor;
import drawing.DoodleShape;
import drawing.DoodleTool;
import drawing.DrawableItem;
import drawing.TouchHandler;

public class DoodleView extends FrameLayout implements Doodle {
    protected Bitmap bitmap;
    public final DoodleConfig config;

    /** Every item, in drawing order. */
    public final List<DrawableItem> items = new ArrayList<>();
    /** The same list under its minified name. */
    public final List<DrawableItem> m2 = items;
    /** Items being changed right now. */
    public final List<DrawableItem> drawingItems = new ArrayList<>();
    /** Items waiting to be added once drawing ends. */
    public final List<DrawableItem> pendingItems = new ArrayList<>();
    /** Items taken back by undo since the last item was added. */
    private final List<DrawableItem> undoneItems = new ArrayList<>();

    public boolean editMode;
    public boolean optimizeDrawing;
    public boolean defaultTouchEnabled = true;
    public boolean drawableOutside;
    public boolean scrollingDoodle;
    public boolean saving;
    /** While set, the view shows the image without the items. */
    public boolean showOriginal;
    private boolean ready;
    private int refreshFlags;

    private DoodleTool pen = PenType.BRUSH;
    private DoodleShape shape = ShapeType.HAND_WRITE;
    private DoodleColor color = new ColorValue(Color.RED);
    private float size = 20f;

    private float centreScale = 1f, centreTranslationX, centreTranslationY;
    private float scale = 1f, translationX, translationY;
    private float minScale = 0.25f, maxScale = 5f;
    private int rotation;
    private float zoomerScale;

    private TouchHandler touchDetector;

    /** A transparent doodle layer with no image: doodle coordinates are view coordinates. */
    public DoodleView(Context context, DoodleConfig config) {
        this(context, null, null, false, config);
    }

    public DoodleView(Context context, Bitmap bitmap, Bitmap layerBitmap, boolean optimizeDrawing, DoodleConfig config) {
        super(context);
        setWillNotDraw(false);
        this.bitmap = bitmap;
        this.optimizeDrawing = optimizeDrawing;
        this.config = config;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeCentre();
        if (!ready && w > 0 && h > 0) {
            ready = true;
            if (config != null) {
                config.onRenderComplete();
                config.applyPenSettings();
            }
        }
        refresh();
    }

    /** Fits the image, turned by the doodle rotation, into the view and centres it. */
    private void computeCentre() {
        int w = getWidth(), h = getHeight();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && w > 0 && h > 0) {
            boolean turned = rotation % 180 != 0;
            float bw = turned ? bitmap.getHeight() : bitmap.getWidth();
            float bh = turned ? bitmap.getWidth() : bitmap.getHeight();
            centreScale = Math.min(w / bw, h / bh);
            centreTranslationX = (w - bitmap.getWidth() * centreScale) / 2;
            centreTranslationY = (h - bitmap.getHeight() * centreScale) / 2;
        } else {
            centreScale = 1f;
            centreTranslationX = centreTranslationY = 0;
        }
    }

    private float allScale() {
        return centreScale * scale;
    }

    public final float toX(float touchX) {
        return (touchX - centreTranslationX - translationX) / allScale();
    }

    public final float toY(float touchY) {
        return (touchY - centreTranslationY - translationY) / allScale();
    }

    private float toTouchX(float x) {
        return x * allScale() + centreTranslationX + translationX;
    }

    private float toTouchY(float y) {
        return y * allScale() + centreTranslationY + translationY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        canvas.translate(centreTranslationX + translationX, centreTranslationY + translationY);
        canvas.scale(allScale(), allScale());
        if (bitmap != null && !drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        if (showOriginal) {
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        } else {
            drawContent(canvas, true);
        }
        canvas.restoreToCount(save);
    }

    private void drawContent(Canvas canvas, boolean withSelection) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        for (DrawableItem item : new ArrayList<>(items)) {
            item.draw(canvas);
        }
        for (DrawableItem item : new ArrayList<>(drawingItems)) {
            if (!items.contains(item)) {
                item.draw(canvas);
            }
        }
        if (withSelection) {
            for (DrawableItem item : new ArrayList<>(items)) {
                item.drawSelection(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) {
            if (rotation == 0) {
                return touchDetector.onTouchEvent(event);
            }
            // Touches are turned back into the unrotated frame that toX and toY work in.
            MotionEvent unrotated = MotionEvent.obtain(event);
            Matrix matrix = new Matrix();
            matrix.setRotate(-rotation, getWidth() / 2f, getHeight() / 2f);
            unrotated.transform(matrix);
            boolean handled = touchDetector.onTouchEvent(unrotated);
            unrotated.recycle();
            return handled;
        }
        return super.onTouchEvent(event);
    }

    public void setDefaultTouchDetector(TouchHandler detector) {
        this.touchDetector = detector;
    }

    public final void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public final void c() {
        refresh();
    }

    public final void addRefreshFlag(int flag) {
        // In this stub the flags are only collected and never read, so adding a flag changes no
        // drawing; the library uses them to decide what to redraw.
        refreshFlags |= flag;
    }

    public final void d(int flag) {
        addRefreshFlag(flag);
    }

    public final void addItem(DrawableItem item) {
        e(item);
    }

    /** Adds an item on top of the others. */
    public void e(DrawableItem item) {
        if (item == null || items.contains(item)) {
            return;
        }
        if (item instanceof doodle.DoodleCanvasHolder) {
            ((doodle.DoodleCanvasHolder) item).doodle = this;
            ((doodle.DoodleCanvasHolder) item).attached = true;
        }
        pendingItems.remove(item);
        items.add(item);
        undoneItems.clear();
        refresh();
    }

    public final void removeItem(DrawableItem item) {
        o(item);
    }

    public void o(DrawableItem item) {
        if (items.remove(item)) {
            drawingItems.remove(item);
            pendingItems.remove(item);
            item.clear();
            refresh();
        }
    }

    /** Removes the last item; false when there was none. */
    public boolean v() {
        if (items.isEmpty()) {
            return false;
        }
        DrawableItem last = items.get(items.size() - 1);
        o(last);
        undoneItems.add(last);
        return true;
    }

    public final int getRedoItemCount() {
        return undoneItems.size();
    }

    public final int getItemCount() {
        return items.size();
    }

    /** Magnification of the zoomer shown under the finger; kept, the stand-in shows no zoomer. */
    public final void setZoomerScale(float scale) {
        zoomerScale = scale;
    }

    public final List<DrawableItem> getAllItem() {
        return new ArrayList<>(items);
    }

    public final void beginItemDrawing(DrawableItem item) {
        if (item != null && !drawingItems.contains(item)) {
            drawingItems.add(item);
            if (!items.contains(item)) {
                pendingItems.add(item);
            }
        }
        refresh();
    }

    /** Ends a drawing begun with beginItemDrawing; a stroke drawn apart joins the items now. */
    public final void endItemDrawing(DrawableItem item) {
        drawingItems.remove(item);
        if (item != null && pendingItems.remove(item)) {
            e(item);
        }
        refresh();
    }

    public void setSelectMode(boolean selectMode) {
        editMode = selectMode;
        refresh();
    }

    public final void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
        refresh();
    }

    public final void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        refresh();
    }

    public final void setScrollingDoodle(boolean scrolling) {
        scrollingDoodle = scrolling;
    }

    public final boolean l() {
        return saving;
    }

    public void setPen(DoodleTool pen) {
        this.pen = pen;
        refresh();
    }

    @Override
    public final DoodleTool getPen() {
        return pen;
    }

    public void setShape(DoodleShape shape) {
        this.shape = shape;
        refresh();
    }

    @Override
    public final DoodleShape getShape() {
        return shape;
    }

    public void setColor(DoodleColor color) {
        this.color = color;
        refresh();
    }

    @Override
    public final DoodleColor getColor() {
        return color;
    }

    public void setSize(float size) {
        this.size = size;
        refresh();
    }

    @Override
    public final float getSize() {
        return size;
    }

    public final SizeF getDoodleSize() {
        if (bitmap != null) {
            return new SizeF(bitmap.getWidth(), bitmap.getHeight());
        }
        return new SizeF(getWidth(), getHeight());
    }

    public final float getDoodleTranslationX() {
        return translationX;
    }

    public final float getDoodleTranslationY() {
        return translationY;
    }

    public final void setDoodleTranslationX(float x) {
        translationX = x;
        refresh();
    }

    public final void setDoodleTranslationY(float y) {
        translationY = y;
        refresh();
    }

    @Override
    public final float getDoodleScale() {
        return scale;
    }

    /** Scales around the doodle point (pivotX, pivotY), which stays under the same touch point. */
    public final void setDoodleScale(float newScale, float pivotX, float pivotY) {
        float touchX = toTouchX(pivotX), touchY = toTouchY(pivotY);
        scale = Math.max(minScale, Math.min(maxScale, newScale));
        translationX = touchX - pivotX * allScale() - centreTranslationX;
        translationY = touchY - pivotY * allScale() - centreTranslationY;
        refresh();
    }

    public final void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
    }

    public final void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public final int getDoodleRotation() {
        return rotation;
    }

    public final void setDoodleRotation(int rotation) {
        this.rotation = ((rotation % 360) + 360) % 360;
        computeCentre();
        refresh();
    }

    @Override
    public final float getUnitSize() {
        // Fixed at 1 in this stub, so pen sizes are plain doodle pixels, unlike the library, which
        // derives the unit from the screen density and the fit scale.
        return 1f;
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void reset() {
        items.clear();
        drawingItems.clear();
        pendingItems.clear();
        refresh();
    }

    @Override
    public final Object callCommand(String command, Object argument) {
        return a(command, argument);
    }

    /** A command from the app; unknown ones answer the default. */
    public Object a(String key, Object defaultValue) {
        return defaultValue;
    }

    @Override
    public final boolean isFinished() {
        return !saving;
    }

    /** Flattens the image and the items into one bitmap and hands it to the listener. */
    public final void p() {
        // In this stub the save runs at once on the calling thread and clears saving only when the
        // config calls done; the library flattens the image on a background thread.
        saving = true;
        int width = bitmap != null ? bitmap.getWidth() : Math.max(1, getWidth());
        int height = bitmap != null ? bitmap.getHeight() : Math.max(1, getHeight());
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(out), false);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            out = Bitmap.createBitmap(out, 0, 0, out.getWidth(), out.getHeight(), matrix, true);
        }
        Runnable done = () -> saving = false;
        if (config != null) {
            config.save(out, done);
            config.onPageBitmapReady(out, done);
        } else {
            saving = false;
        }
    }
}
