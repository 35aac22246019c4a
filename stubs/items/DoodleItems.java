// Stand-in for the Doodle library's gesture handler (cn.hzw.doodle.DoodleOnTouchGestureListener): draws
// strokes with the view's pen, and in select mode (or with the text and image pens) picks, moves, turns and
// scales items.
package items;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.List;

import cn.hzw.doodle.DoodleView;
import doodle.DoodleCanvasHolder;
import doodle.DoodleEvents;
import doodle.DrawUtil;
import doodle.PaintUtil;
import doodle.PenType;
import doodle.ShapeType;
import drawing.DrawableItem;
import drawing.SelectableItem;
import gesture.FragmentConfig;
import gesture.ScaleEvent;

public class DoodleItems extends FragmentConfig.GestureAdapter {
    public final DoodleView doodle;
    public final DoodleEvents.TouchCallback callback;
    public SelectableItem selectedItem;
    /** Whether select mode is where the screen starts. */
    public boolean defaultMode;

    private float downX, downY, lastX, lastY, prevX, prevY;
    private float startX, startY;
    private float angleOffset;
    private Path path;
    private PaintUtil stroke;

    public DoodleItems(DoodleView doodle, DoodleEvents.TouchCallback callback) {
        this.doodle = doodle;
        this.callback = callback;
    }

    private boolean picksItems() {
        return doodle.editMode || doodle.getPen() == PenType.TEXT || doodle.getPen() == PenType.BITMAP;
    }

    public void setSelectedItem(SelectableItem item) {
        SelectableItem old = selectedItem;
        selectedItem = item;
        if (old != null && old != item) {
            old.setSelected(false);
            if (callback != null) {
                callback.onPenChanged(old, false);
            }
        }
        if (item != null) {
            item.setSelected(true);
            if (callback != null) {
                callback.onPenChanged(item, true);
            }
        }
        doodle.refresh();
    }

    /** A new item placed by the app becomes the selection. */
    public void addItem(SelectableItem item) {
        setSelectedItem(item);
    }

    private SelectableItem itemAt(float x, float y) {
        List<DrawableItem> items = doodle.getAllItem();
        for (int i = items.size() - 1; i >= 0; i--) {
            DrawableItem item = items.get(i);
            if (item.isSelectable() && item instanceof SelectableItem && ((SelectableItem) item).contains(x, y)) {
                return (SelectableItem) item;
            }
        }
        return null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        downX = lastX = e.getX();
        downY = lastY = e.getY();
        if (doodle.editMode && selectedItem instanceof DoodleCanvasHolder
                && ((DoodleCanvasHolder) selectedItem).isInDeleteArea(doodle.toX(downX), doodle.toY(downY))) {
            SelectableItem item = selectedItem;
            setSelectedItem(null);
            doodle.removeItem(item);
        }
        return true;
    }

    @Override
    public void onScrollBegin(MotionEvent e) {
        lastX = prevX = e.getX();
        lastY = prevY = e.getY();
        doodle.setScrollingDoodle(true);
        if (picksItems()) {
            if (selectedItem != null) {
                PointF location = selectedItem.getLocation();
                startX = location.x;
                startY = location.y;
                if (selectedItem instanceof DoodleCanvasHolder
                        && ((DoodleCanvasHolder) selectedItem).isInRotateArea(doodle.toX(lastX), doodle.toY(lastY))) {
                    DoodleCanvasHolder item = (DoodleCanvasHolder) selectedItem;
                    item.rotating = true;
                    angleOffset = item.rotation - DrawUtil.computeAngle(item.pivotX, item.pivotY, doodle.toX(lastX), doodle.toY(lastY));
                }
            } else {
                startX = doodle.getDoodleTranslationX();
                startY = doodle.getDoodleTranslationY();
            }
        } else {
            path = new Path();
            path.moveTo(doodle.toX(downX), doodle.toY(downY));
            // The copy pen is drawn like any other stroke here. Unlike the library, this listener
            // never sets, drags or follows a copy source location.
            stroke = doodle.getShape() == ShapeType.HAND_WRITE ? PaintUtil.fromPath(doodle, path)
                    : PaintUtil.fromShape(doodle, doodle.toX(downX), doodle.toY(downY), doodle.toX(lastX), doodle.toY(lastY));
            if (doodle.optimizeDrawing) {
                doodle.beginItemDrawing(stroke);
            } else {
                doodle.addItem(stroke);
            }
        }
        doodle.refresh();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        prevX = lastX;
        prevY = lastY;
        lastX = e2.getX();
        lastY = e2.getY();
        if (picksItems()) {
            if (selectedItem instanceof DoodleCanvasHolder && ((DoodleCanvasHolder) selectedItem).rotating) {
                DoodleCanvasHolder item = (DoodleCanvasHolder) selectedItem;
                item.setRotation(DrawUtil.computeAngle(item.pivotX, item.pivotY, doodle.toX(lastX), doodle.toY(lastY)) + angleOffset);
            } else if (selectedItem != null) {
                selectedItem.setLocation(startX + doodle.toX(lastX) - doodle.toX(downX),
                        startY + doodle.toY(lastY) - doodle.toY(downY));
            } else if (doodle.editMode) {
                doodle.setDoodleTranslationX(startX + lastX - downX);
                doodle.setDoodleTranslationY(startY + lastY - downY);
            }
        } else if (stroke != null) {
            if (doodle.getShape() == ShapeType.HAND_WRITE) {
                path.quadTo(doodle.toX(prevX), doodle.toY(prevY),
                        doodle.toX((lastX + prevX) / 2), doodle.toY((lastY + prevY) / 2));
                stroke.updatePath(path);
            } else {
                stroke.updateShape(doodle.toX(downX), doodle.toY(downY), doodle.toX(lastX), doodle.toY(lastY));
            }
        }
        doodle.refresh();
        return true;
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        doodle.setScrollingDoodle(false);
        if (selectedItem instanceof DoodleCanvasHolder) {
            ((DoodleCanvasHolder) selectedItem).rotating = false;
        }
        if (stroke != null) {
            if (doodle.optimizeDrawing) {
                doodle.endItemDrawing(stroke);
            }
            stroke = null;
        }
        doodle.refresh();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastX = e.getX();
        lastY = e.getY();
        float x = doodle.toX(lastX), y = doodle.toY(lastY);
        if (picksItems()) {
            SelectableItem hit = itemAt(x, y);
            if (hit != null) {
                setSelectedItem(hit);
            } else if (selectedItem != null) {
                setSelectedItem(null);
            } else if (callback != null) {
                callback.onCanvasTouched(x, y);
            }
        } else {
            // A tap draws a dot: a stroke from the point to itself, one pixel on.
            onScrollBegin(e);
            e.offsetLocation(1, 1);
            onScroll(e, e, 1, 1);
            onScrollEnd(e);
        }
        doodle.refresh();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleEvent detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleEvent detector) {
        if (selectedItem != null && picksItems()) {
            selectedItem.setScale(selectedItem.getScale() * detector.getScaleFactor());
        } else {
            doodle.setDoodleScale(doodle.getDoodleScale() * detector.getScaleFactor(),
                    doodle.toX(detector.focusX), doodle.toY(detector.focusY));
        }
        return true;
    }
}
