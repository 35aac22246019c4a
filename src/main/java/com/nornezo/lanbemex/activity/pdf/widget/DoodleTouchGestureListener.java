/*
 * Turns touch gestures on the doodle layer into edits. In edit mode, or with the text or bitmap
 * pen, drags move or rotate the selected item or pan the layer. Otherwise drags draw a freehand
 * path or a shape, and the copy pen moves its own marker. A drag runs onScrollBegin, then onScroll
 * repeatedly, then onScrollEnd; these share the touch fields and the current drawItem, so begin
 * must come first. onDown records the press point, onSingleTapUp selects items or replays a
 * one-pixel drag, pinches scale or pan, and selection changes go through setSelectedItem.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import doodle.DrawUtil;
import drawing.DoodleTool;
import drawing.DrawableItem;
import drawing.SelectableItem;
import gesture.FragmentConfig;
import gesture.ScaleEvent;
import doodle.DoodleCanvasHolder;
import doodle.PaintUtil;
import doodle.PenState;
import doodle.PenType;
import doodle.ShapeType;

import java.util.List;

public final class DoodleTouchGestureListener extends FragmentConfig.GestureAdapter {

    public PdfDoodleView pdfDoodleView;

    public PdfDoodleLayer doodleLayer;

    /**
     * State of the copy pen, reset and centered on the layer in the constructor; drags move its
     * location while the copy pen is active.
     */
    public PenState penState;

    // touch locations
    public float prevX;

    /**
     * prevX/prevY hold the sample taken before lastX/lastY; freehand strokes need both to smooth
     * the path.
     */
    public float prevY;

    /**
     * Latest touch point in view pixels, updated by each handler before it acts.
     */
    public float lastX;

    public float lastY;

    /**
     * Point of the latest onDown; item moves, layer pans and shapes are all measured from it.
     */
    public float downX;

    public float downY;

    /**
     * Start point of a drag: the selected item's location, or the layer translation when panning
     * in edit mode with nothing selected.
     */
    public float selectedItemStartX;

    public float selectedItemStartY;

    /**
     * Focus of the current pinch in view pixels.
     */
    public float scaleFocusX;

    public float scaleFocusY;

    //scale factor not applied yet
    public float scaleAccum = 1f;

    //drag distance not applied yet
    public float translateAccumX;

    public float translateAccumY;

    //last scale focus point
    public Float lastScaleX;

    /**
     * Both stay null until the first onScale of a pinch, so that event computes no pan.
     */
    public Float lastScaleY;

    /**
     * Path of the freehand stroke in progress, created anew at each drawing drag start.
     */
    public Path drawPath;

    /**
     * Item being drawn by the current drag; cleared in onScrollEnd.
     */
    public PaintUtil drawItem;

    public SelectableItem selectedDoodleItem;

    /**
     * Difference between the item's rotation and the pointer angle at drag start, which keeps
     * rotation continuous. Example: item rotate 30, pointer angle 90, offset -60; a pointer angle
     * of 120 then sets the rotation to 60.
     */
    public float angleOffset;

    /**
     * Declares no methods, so code here reaches onItemSelectionChanged by casting to
     * DoodleItemForwarder.
     */
    public interface DoodleItemListener {
    }

    public DoodleItemListener doodleItemListener;

    /**
     * Takes the copy pen's state from PenType.COPY, marks it lifted and not pressed, and puts its
     * location at the layer center, for example (400, 300) for an 800 by 600 doodle size.
     */
    public DoodleTouchGestureListener(PdfDoodleView pdfDoodleView, DoodleItemListener doodleItemListener) {
        this.pdfDoodleView = pdfDoodleView;

        this.doodleLayer = pdfDoodleView.getDoodleView();
        this.penState = PenType.COPY.getPenState();
        this.penState.copyStartX = 0;
        this.penState.copyStartY = 0;
        this.penState.touchStartX = 0;
        this.penState.touchStartY = 0;
        this.penState.locationX = 0;
        this.penState.locationY = 0;

        this.penState.up = true;
        this.penState.copyPressed = false;

        float centerX = doodleLayer.getDoodleSize().getWidth()/2;
        float centerY = doodleLayer.getDoodleSize().getHeight()/2;

        this.penState.locationX = centerX;
        this.penState.locationY = centerY;

        this.doodleItemListener = doodleItemListener;
    }

    @Override
    public final void onScrollBegin(MotionEvent motionEvent) {
        prevX = motionEvent.getX();
        lastX = motionEvent.getX();

        prevY = motionEvent.getY();
        lastY = motionEvent.getY();

        doodleLayer.setScrollingDoodle(true);

        // Item branch: with a selection, remember its start location and check whether the drag
        // begins on its rotate handle; without one, edit mode remembers the layer translation for
        // panning.
        if (doodleLayer.editMode || isTextOrBitmapPen(doodleLayer.getPen())) {
            if (selectedDoodleItem != null) {
                PointF point = selectedDoodleItem.getLocation();
                selectedItemStartX = point.x;
                selectedItemStartY = point.y;

                if (selectedDoodleItem instanceof DoodleCanvasHolder) {
                    // Only a drag that starts inside the rotate area turns on rotating; onScroll
                    // then rotates instead of moving.
                    if (((DoodleCanvasHolder)selectedDoodleItem).isInRotateArea(doodleLayer.toX(lastX), doodleLayer.toY(lastY))) {
                        DoodleCanvasHolder item = (DoodleCanvasHolder)selectedDoodleItem;

                        item.rotating = true;

                        float startX = selectedDoodleItem.getPivotX();
                        float startY = selectedDoodleItem.getPivotY();

                        float endX = doodleLayer.toX(lastX);
                        float endY = doodleLayer.toY(lastY);

                        angleOffset = selectedDoodleItem.getItemRotate() - DrawUtil.computeAngle(startX, startY, endX, endY);
                    }
                }
            } else {
                if (doodleLayer.editMode) {
                    selectedItemStartX = doodleLayer.getDoodleTranslationX();
                    selectedItemStartY = doodleLayer.getDoodleTranslationY();
                }
            }
        } else if (doodleLayer.getPen() == PenType.COPY && penState.contains(doodleLayer.toX(lastX), doodleLayer.toY(lastY), doodleLayer.getSize())) {
            // A copy-pen drag that starts on the pen marker moves the marker itself rather than
            // drawing.
            penState.up = true;
            penState.copyPressed = false;
        } else {
            if (doodleLayer.getPen() == PenType.COPY) {
                penState.up = false;
                // copyPressed is cleared only by the constructor and by a drag on the marker, so
                // the copy and touch start pair is recorded once and reused by later strokes until
                // then.
                if (!penState.copyPressed) {
                    penState.copyPressed = true;
                    float nowX = doodleLayer.toX(lastX);
                    float nowY = doodleLayer.toY(lastY);

                    float pastStartX = penState.locationX;
                    float pastStartY = penState.locationY;

                    penState.copyStartX = pastStartX;
                    penState.copyStartY = pastStartY;
                    penState.touchStartX = nowX;
                    penState.touchStartY = nowY;
                }
            }

            // Drawing branch: start a new path at the touch point and wrap it in an item, freehand
            // or a shape from the press point to here.
            drawPath = new Path();

            float x = doodleLayer.toX(lastX);
            float y = doodleLayer.toY(lastY);

            drawPath.moveTo(x, y);

            drawItem = doodleLayer.getShape() == ShapeType.HAND_WRITE ? PaintUtil.fromPath(doodleLayer, drawPath) : PaintUtil.fromShape(doodleLayer, doodleLayer.toX(downX), doodleLayer.toY(downY), doodleLayer.toX(lastX), doodleLayer.toY(lastY));

            // With optimizeDrawing the item goes through beginItemDrawing and is closed by
            // endItemDrawing in onScrollEnd; otherwise it joins the layer at once.
            if (doodleLayer.optimizeDrawing) {
                doodleLayer.beginItemDrawing(drawItem);

            }else {
                doodleLayer.addItem(drawItem);
            }
        }

        doodleLayer.refresh();
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Last and down points are both set here, so each following drag measures from this press.
        lastX = motionEvent.getX();
        downX = motionEvent.getX();

        lastY = motionEvent.getY();
        downY = motionEvent.getY();

        //a touch on the delete area removes the selected item
        if (doodleLayer.editMode && selectedDoodleItem != null) {
            if (selectedDoodleItem instanceof DoodleCanvasHolder) {
                DoodleCanvasHolder doodleCanvas = (DoodleCanvasHolder) selectedDoodleItem;
                // A press on the selected item's delete area removes it; the other list cleanups
                // and the detaching run only if it was in items, but the selection is cleared
                // either way.
                if (doodleCanvas.isInDeleteArea(doodleLayer.toX(lastX), doodleLayer.toY(lastY))) {
                    if (doodleLayer.items.remove(doodleCanvas)) {
                        doodleLayer.drawingItems.remove(doodleCanvas);
                        doodleLayer.pendingItems.remove(doodleCanvas);

                        doodleCanvas.attached = false;

                        doodleLayer.addRefreshFlag(2);
                        doodleLayer.refresh();
                    }

                    setSelectedItem(null);
                }
            }
        }

        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // Runs only when a view listener is set. Scans from the end of the item list for a
        // selectable item containing the point; match keeps the last item checked, so it is reset
        // to null when the scan finds no hit.
        if (pdfDoodleView.getViewListener() != null) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            SelectableItem match = null;

            List<DrawableItem> items = doodleLayer.getAllItem();
            int index = items.size() - 1;
            while (index >= 0) {
                DrawableItem item = items.get(index);
                if (item.isSelectable() && (item instanceof SelectableItem)) {
                    match = (SelectableItem) item;
                    if (match.contains(doodleLayer.toX(x), doodleLayer.toY(y))) {
                        break;
                    }
                }
                index--;
            }
            if (index < 0) {
                match = null;
            }

            pdfDoodleView.getViewListener().onDoodleLongPressed(match);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
        // Shifts the previous sample before reading the new one from the second event, which
        // freehand smoothing needs.
        this.prevX = lastX;
        this.prevY = lastY;

        this.lastX = motionEvent1.getX();
        this.lastY = motionEvent1.getY();

        if (doodleLayer.editMode || isTextOrBitmapPen(doodleLayer.getPen())) {
            if (selectedDoodleItem != null) {
                // Rotating drags set the rotation from the pointer angle around the pivot; other
                // drags move the item by the converted distance from the press point.
                if (selectedDoodleItem instanceof DoodleCanvasHolder && ((DoodleCanvasHolder) selectedDoodleItem).rotating) {
                    float startX = selectedDoodleItem.getPivotX();
                    float startY = selectedDoodleItem.getPivotY();

                    float endX = doodleLayer.toX(lastX);
                    float endY = doodleLayer.toY(lastY);

                    selectedDoodleItem.setItemRotate(DrawUtil.computeAngle(startX, startY, endX, endY) + angleOffset);
                } else {
                    // Example: item started at (100, 100), press at layer point (40, 40), now at
                    // (55, 30), so the new location is (115, 90).
                    float x = selectedItemStartX + doodleLayer.toX(lastX) - doodleLayer.toX(downX);
                    float y = selectedItemStartY + doodleLayer.toY(lastY) - doodleLayer.toY(downY);

                    selectedDoodleItem.setLocation(x, y);
                }
            } else if (doodleLayer.editMode) {
                // Panning uses raw view-pixel deltas, unlike item moves, which use converted
                // coordinates.
                doodleLayer.setDoodleTranslationX(selectedItemStartX + lastX - downX);
                doodleLayer.setDoodleTranslationY(selectedItemStartY + lastY - downY);
            }
        } else if (doodleLayer.getPen() == PenType.COPY && penState.up) {
            // Lifted copy pen: its marker follows the finger directly.
            float x = doodleLayer.toX(lastX);
            float y = doodleLayer.toY(lastY);

            penState.locationX = x;
            penState.locationY = y;
        } else {
            if (doodleLayer.getPen() == PenType.COPY) {
                // Pressed copy pen keeps the marker-to-finger offset from drag start. Example:
                // copy start (100, 200), touch start (50, 50), now (60, 45), so the location
                // becomes (110, 195).
                float x = penState.copyStartX + doodleLayer.toX(lastX) - penState.touchStartX;
                float y = penState.copyStartY + doodleLayer.toY(lastY) - penState.touchStartY;

                penState.locationX = x;
                penState.locationY = y;
            }

            if (doodleLayer.getShape() == ShapeType.HAND_WRITE) {
                // Quadratic segment with the previous sample as control point and the midpoint of
                // previous and latest as end point, which smooths the stroke. Example: previous
                // (10, 10), latest (20, 30) ends at the converted (15, 20).
                float x = doodleLayer.toX(prevX);
                float y = doodleLayer.toY(prevY);
                float controlX = doodleLayer.toX((lastX + prevX) / 2);
                float controlY = doodleLayer.toY((lastY + prevY) / 2);
                drawPath.quadTo(x, y, controlX, controlY);

                drawItem.updatePath(drawPath);
            } else {
                // Shapes are rebuilt each time from the press point to the current point.
                float x = doodleLayer.toX(downX);
                float y = doodleLayer.toY(downY);
                float nowX = doodleLayer.toX(lastX);
                float nowY = doodleLayer.toY(lastY);

                drawItem.updateShape(x, y, nowX, nowY);
            }
        }

        doodleLayer.refresh();

        return true;
    }

    @Override
    public final void onScrollEnd(MotionEvent motionEvent) {
        this.prevX = lastX;
        this.prevY = lastY;

        this.lastX = motionEvent.getX();
        this.lastY = motionEvent.getY();

        doodleLayer.setScrollingDoodle(false);

        if (doodleLayer.editMode || isTextOrBitmapPen(doodleLayer.getPen())) {
            // Ends any rotation, so the next drag moves the item unless it starts on the rotate
            // handle again.
            if (selectedDoodleItem != null && selectedDoodleItem instanceof DoodleCanvasHolder) {
                ((DoodleCanvasHolder) selectedDoodleItem).rotating = false;
            }
        }

        // Pairs with beginItemDrawing in onScrollBegin; clearing drawItem keeps a later
        // non-drawing drag from touching it.
        if (drawItem != null) {
            if (doodleLayer.optimizeDrawing) {
                doodleLayer.endItemDrawing(drawItem);
            }

            drawItem = null;
        }

        doodleLayer.refresh();
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        prevX = lastX;
        prevY = lastY;
        lastX = motionEvent.getX();
        lastY = motionEvent.getY();

        // Edit mode: search from the end of the list for the first selectable item containing the
        // tap; stop marks a hit.
        if (doodleLayer.editMode) {
            SelectableItem selected = null;
            List<DrawableItem> items = doodleLayer.getAllItem();

            int index = items.size() - 1;
            boolean stop = false;
            while (index >= 0) {
                DrawableItem item = items.get(index);
                if (item.isSelectable() && (item instanceof SelectableItem)) {
                    SelectableItem match = (SelectableItem) item;
                    if (match.contains(doodleLayer.toX(lastX), doodleLayer.toY(lastY))) {
                        selected = match;
                        if (!stop) {
                            stop = true;
                            break;
                        }
                    }
                }
                index--;
            }

            // A tap on empty space deselects the current item; a hit selects it and records its
            // location as the drag start.
            if (!stop) {
                if (selectedDoodleItem != null) {
                    SelectableItem oldSelected = selectedDoodleItem;

                    setSelectedItem(null);
                    if (doodleItemListener != null) {
                        ((DoodleItemForwarder) doodleItemListener).onItemSelectionChanged(oldSelected, false);
                    }
                }
            } else {
                setSelectedItem(selected);

                PointF point = selectedDoodleItem.getLocation();
                selectedItemStartX = point.x;
                selectedItemStartY = point.y;
            }
        } else {
            // With the text or bitmap pen outside edit mode a tap reports a blank area through the
            // forwarder's view, only when an item listener is set.
            if (isTextOrBitmapPen(doodleLayer.getPen())) {
                if (doodleItemListener != null) {
                    float x = doodleLayer.toX(lastX);
                    float y = doodleLayer.toY(lastY);

                    PdfDoodleView.PdfDoodleViewListener viewListener = ((DoodleItemForwarder) doodleItemListener).doodleView.viewListener;
                    if (viewListener != null) {
                        viewListener.onBlankAreaTapped();
                    }
                }
            } else {
                // Other pens replay a one-pixel drag so a tap draws a dot: offsetLocation shifts
                // the event by (1, 1) before onScroll, so the segment is not zero length, and
                // onScrollEnd finishes it.
                onScrollBegin(motionEvent);
                motionEvent.offsetLocation(1, 1);
                onScroll(motionEvent, motionEvent, 1, 1);
                onScrollEnd(motionEvent);
            }
        }

        doodleLayer.refresh();

        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleEvent scaleEvent) {
        // Forgets the previous focus so the first onScale of a new pinch does not pan by the jump
        // from the last one.
        lastScaleX = null;
        lastScaleY = null;

        return true;
    }

    @Override
    public final boolean onScale(ScaleEvent scaleEvent) {
        scaleFocusX = scaleEvent.focusX;
        scaleFocusY = scaleEvent.focusY;

        if (lastScaleX != null && lastScaleY != null) {
            float addedX = scaleFocusX - lastScaleX;
            float addedY = scaleFocusY - lastScaleY;

            // movements within 1px are accumulated instead of applied
            if (Math.abs(addedX) > 1 || Math.abs(addedY) > 1) {
                // Pans by this move plus the small moves saved earlier; with an item selected the
                // saved amount is dropped instead. Example: moves of 0.6 and 0.7 are saved as 1.3,
                // and a following 2 px move pans by 3.3.
                if (selectedDoodleItem == null) {
                    doodleLayer.setDoodleTranslationX(doodleLayer.getDoodleTranslationX() + addedX + translateAccumX);
                    doodleLayer.setDoodleTranslationY(doodleLayer.getDoodleTranslationY() + addedY + translateAccumY);
                }

                translateAccumX = translateAccumY = 0f;
            } else {
                translateAccumX += addedX;
                translateAccumY += addedY;
            }
        }

        // small scale changes are accumulated instead of applied
        if (Math.abs(1 - scaleEvent.getScaleFactor()) > 0.005f) {
            // Saved small factors are applied too. Example: factors 1.003 and 1.004 are saved as
            // about 1.007, and a following 1.01 multiplies the scale by about 1.017.
            if (selectedDoodleItem != null) {
                float scale = selectedDoodleItem.getScale();

                scale = scaleEvent.getScaleFactor() * scale * scaleAccum;

                selectedDoodleItem.setScale(scale);

            } else {
                float newScale = doodleLayer.getDoodleScale() * scaleAccum * scaleEvent.getScaleFactor();

                // The layer scales around the focus point converted with toX/toY.
                doodleLayer.setDoodleScale(newScale, doodleLayer.toX(scaleFocusX), doodleLayer.toY(scaleFocusY));
            }

            //reset here
            scaleAccum = 1;
        } else {
            scaleAccum *= scaleEvent.getScaleFactor();
        }

        // Reference point for the next onScale's pan delta.
        lastScaleX = scaleFocusX;
        lastScaleY = scaleFocusY;

        return true;
    }

    @Override
    public final void onScaleEnd(ScaleEvent scaleEvent) {
        if (doodleLayer.editMode) {

        }
    }

    /**
     * True only when the argument and the layer's current pen are both TEXT or both BITMAP; each
     * caller here passes the current pen, so in effect it tests whether that pen is text or
     * bitmap.
     */
    public final boolean isTextOrBitmapPen(DoodleTool pen) {
        DoodleTool currentPen = doodleLayer.getPen();
        if (currentPen == PenType.TEXT && pen == PenType.TEXT) {
            return true;
        }else if (currentPen == PenType.BITMAP && pen == PenType.BITMAP) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Deselects, notifies and ends drawing for the old item, then selects, notifies and begins
     * drawing for the new one; passing the current item again ends and restarts it, and null only
     * clears.
     */
    public final void setSelectedItem(SelectableItem selectedItem) {
        SelectableItem oldSelected = selectedDoodleItem;

        selectedDoodleItem = selectedItem;

        if (oldSelected != null) {
            oldSelected.setSelected(false);

            // The item listener must be a DoodleItemForwarder, since it is cast to one here.
            if (doodleItemListener != null) {
                ((DoodleItemForwarder) doodleItemListener).onItemSelectionChanged(oldSelected, false);
            }

            doodleLayer.endItemDrawing(oldSelected);
        }

        if (selectedDoodleItem != null) {
            selectedDoodleItem.setSelected(true);

            if (doodleItemListener != null) {
                ((DoodleItemForwarder) doodleItemListener).onItemSelectionChanged(selectedDoodleItem, true);
            }

            doodleLayer.beginItemDrawing(selectedDoodleItem);
        }
    }
}
