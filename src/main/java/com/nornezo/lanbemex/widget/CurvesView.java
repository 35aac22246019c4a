/*
 * Edits tone curves for four channels and draws them over a dashed grid. Each channel keeps
 * control points in a 0..255 space, with y growing downward. rebuildCurve sorts a channel's
 * points, fits a monotone spline through them, samples it into a Path scaled to the view, and
 * stores sorted copies that onDraw uses to draw the handles of the active channel. onTouch turns
 * drags into added, moved or removed points, then rebuilds, redraws and notifies the listener. A
 * posted runnable seeds every channel once the view has a size, from loaded points or from a
 * two-point identity line.
 */
package com.nornezo.lanbemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import app.imageeditor.CurveUpdateListener;
import splitview.SplineInterpolator;

public class CurvesView extends View implements View.OnTouchListener {
    /**
     * Sorted in place by x on each rebuild, so list order is x order after any change.
     */
    public ArrayList<Point> channelPoints[] = new ArrayList[4];
    /**
     * Read only by the startup runnable and resetChannel; setting it after startup affects later
     * resets only.
     */
    public ArrayList<Point> loadedPoints[] = null;
    /**
     * Null for a channel until its first rebuild, and onDraw skips handles while it is null.
     */
    public Point sortedPoints[][] = new Point[4][];
    public SplineInterpolator splines[] = new SplineInterpolator[4];
    public PointComparator pointComparator = new PointComparator();
    public Paint gridPaint = new Paint();
    public PorterDuffXfermode xfermode = null;
    public Paint linePaint = null;
    public Path channelPaths[] = new Path[4];
    /**
     * Indexed by channel: dimColors stroke every curve, and brightColors colour the active
     * channel's handles.
     */
    public int dimColors[] = {0xFFA0A0A0, 0xFFA00000, 0xFF00A000, 0xFF0000A0};
    public int brightColors[] = {0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
    /**
     * Reset by every rebuildCurve and reused by onDraw for handles, so it holds the scale of the
     * latest rebuild.
     */
    public Matrix matrix = new Matrix();
    /**
     * The previous touch in 0..255 space; a move that lands on the same mapped point is dropped.
     */
    public Point lastPoint = new Point();
    public boolean changed = true;
    /**
     * Holds the list element itself, so changing its x or y edits the channel directly; it is
     * cleared on ACTION_UP.
     */
    public Point dragPoint;
    public Paint pointPaint;
    public CurveListener listener;
    //ACTIVE CHANNEL
    public int channel;
    public int viewHeight, viewWidth;

    public CurvesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        //INIT ALL CHANNELS AS NEW LISTS
        for (int i = 0; i < 4; ++i) {
            channelPoints[i] = new ArrayList<>();
            channelPaths[i] = new Path();
        }

        gridPaint.setColor(0xFF696969);
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 3, 10, 3}, 0));

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.ADD);
        this.setOnTouchListener(this);

        //LOAD CURVES FROM START
        post(new Runnable() {
            @Override
            public void run() {
                // Runs from the message queue, by when the view normally has its size;
                // rebuildCurve scales paths by these values, and onTouch divides by them.
                viewHeight = getHeight();
                viewWidth = getWidth();
                if (loadedPoints != null) {
                    // channelPoints gets copies of the loaded points, so edits leave them for a
                    // reset; it needs four lists of at least one point.
                    for (int i = 0; i < 4; ++i) {
                        copyLoaded(i);
                        rebuildCurve(i);
                    }
                } else {
                    // Two points from bottom-left to top-right form the identity curve in spline
                    // space: x 0 maps to 0 and x 255 maps to 255.
                    for (int i = 0; i < 4; ++i) {
                        channelPoints[i].clear();
                        channelPoints[i].add(new Point(0, 255));
                        channelPoints[i].add(new Point(255, 0));
                        rebuildCurve(i);
                    }
                }
                //TRIGGER LISTENER
                if (listener != null) {
                    ((CurveUpdateListener) listener).onCurveChanged();
                }
                //CALL DRAW
                invalidate();
            }
        });


    }

    //RESET THE CURVE OF ONE CHANNEL
    public final void resetChannel(int channel) {
        // With loaded points present this channel gets them back.
        if (loadedPoints != null) {
            copyLoaded(channel);
        } else {
            channelPoints[channel].clear();
            channelPoints[channel].add(new Point(0, 255));
            channelPoints[channel].add(new Point(255, 0));
        }
        // The rebuild runs before the listener fires and before the redraw, so paths and handles
        // already reflect the new points.
        rebuildCurve(channel);
        //TRIGGER LISTENER
        if (listener != null) {
            ((CurveUpdateListener) listener).onCurveChanged();
        }
        //CALL DRAW
        invalidate();
    }

    /**
     * Needs loadedPoints[channel] to be non-null; the old points are discarded.
     */
    private void copyLoaded(int channel) {
        channelPoints[channel].clear();
        for (Point point : loadedPoints[channel]) {
            channelPoints[channel].add(new Point(point));
        }
    }

    /**
     * Returns the live lists, not copies; a caller's edits show only after the next rebuildCurve
     * of that channel.
     */
    public ArrayList<Point>[] getChannelControlPoints() {
        return channelPoints;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize;
        int heightSize;

        // Stores the offered sizes, but measures itself as a square of the smaller side cut to
        // two-thirds height. Example: 900 by 1200 offered gives 900 by 600.
        int chsize = Math.min(measuredHeight, measuredWidth);

        widthSize = measuredWidth;
        heightSize = measuredHeight;

        viewWidth = widthSize;
        viewHeight = heightSize;

        setMeasuredDimension(chsize, chsize * 2 / 3);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        viewHeight = getHeight();
        viewWidth = getWidth();
        int y = getHeight() - 1;
        // Six dashed lines at fifths of the width, plus one at the right edge, since integer
        // division can leave the last fifth short. Example: width 1003 gives lines at 0..1000,
        // then 1002.
        int x = getWidth() / 5;

        // ADD mode makes overlapping curves and grid lines sum their colours.
        if (xfermode != null) {
            gridPaint.setXfermode(xfermode);
        }

        for (int i = 0; i <= 5; ++i) {
            canvas.drawLine(x * i, 0, x * i, y, gridPaint);
        }
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, y, gridPaint);

        if (xfermode != null) {
            linePaint.setXfermode(xfermode);
        }

        //DRAW ALL CHANNELS
        for (int i = 0; i < 4; ++i) {
            linePaint.setColor(dimColors[i]);
            linePaint.setStrokeWidth(6);
            canvas.drawPath(channelPaths[i], linePaint);
        }

        if (pointPaint == null) {
            pointPaint = new Paint();
        }

        //DRAW ACTIVE CHANNEL CONTROL POINTS
        pointPaint.setColor(brightColors[channel]);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(6);

        // sortedPoints hold raw 0..255 coordinates, so the same matrix that scaled the paths
        // places the handles.
        float[] mapPoint = new float[2];
        if (sortedPoints[channel] != null) {
            for (int i = 0; i < sortedPoints[channel].length; ++i) {
                mapPoint[0] = (float) sortedPoints[channel][i].x;
                mapPoint[1] = (float) sortedPoints[channel][i].y;
                matrix.mapPoints(mapPoint);
                canvas.drawCircle(mapPoint[0], mapPoint[1], 10.0F, pointPaint);
            }
        }
    }

    /**
     * Only stores the reference; nothing is rebuilt until startup or resetChannel reads it.
     */
    public void setAsyncLoadPointsList(ArrayList<Point>[] loadPointsList) {
        loadedPoints = loadPointsList;
    }

    //SORT, GENERATE PATHS AND SPLINE
    public final void rebuildCurve(int channel) {
        // PointComparator compares x only, and Collections.sort is stable, so points with equal x
        // keep their order.
        Collections.sort(channelPoints[channel], pointComparator);

        ArrayList<Point> listj = channelPoints[channel];
        ArrayList<Point> tempj = new ArrayList<>();

        for (Point p : listj) {
            tempj.add(p);
        }

        sortedPoints[channel] = tempj.toArray(new Point[tempj.size()]);

        channelPaths[channel].rewind();
        // Spline space flips y so that values grow upward; a control point at y 255 becomes 0.
        float xarr[] = new float[sortedPoints[channel].length];
        float yarr[] = new float[sortedPoints[channel].length];

        for (int i = 0; i < sortedPoints[channel].length; ++i) {
            xarr[i] = (float) sortedPoints[channel][i].x;
            yarr[i] = (float) (255 - sortedPoints[channel][i].y);
        }

        //BUILD SPLINE FOR CHANNEL
        splines[channel] = new SplineInterpolator.MonotoneSpline(xarr, yarr);
        // Needs at least one control point.
        channelPaths[channel].moveTo((float) sortedPoints[channel][0].x, (float) sortedPoints[channel][0].y);

        // Samples x from 0 to 254. Before the first node the value is ys[0], past the last node it
        // is ys[last], and between nodes cubic Hermite interpolation is used.
        for (int i = 0; i < 255; ++i) {
            float x = (float) i;
            SplineInterpolator.MonotoneSpline spline = (SplineInterpolator.MonotoneSpline) splines[channel];
            int last = spline.xs.length;
            float value;
            //CUBIC HERMITE INTERPOLATION BETWEEN CONTROL POINTS, CLAMPED TO 0..255
            if (Float.isNaN(x)) {
                value = x;
            } else if (x <= spline.xs[0]) {
                value = spline.ys[0];
            } else {
                last--;
                if (x >= spline.xs[last]) {
                    value = spline.ys[last];
                } else {
                    // Linear scan for the interval with xs[k] <= x < xs[k+1]; an exact hit on a
                    // node returns that node's value.
                    int k = 0;
                    while (true) {
                        int next = k + 1;
                        if (x < spline.xs[next]) {
                            // h is the interval width and t the fraction across it. Example:
                            // xs[k]=100, xs[k+1]=200 and x=125 give h=100 and t=0.25. The
                            // expression expands to the Hermite basis (2t³−3t²+1)·ys[k] +
                            // (t³−2t²+t)·h·tangents[k] + (3t²−2t³)·ys[next] +
                            // (t³−t²)·h·tangents[next].
                            float h = spline.xs[next] - spline.xs[k];
                            float t = (x - spline.xs[k]) / h;
                            float twoT = 2.0F * t;
                            float startValue = (twoT + 1.0F) * spline.ys[k];
                            float startTerm = spline.tangents[k] * h * t + startValue;
                            float oneMinusT = 1.0F - t;
                            float endValue = (3.0F - twoT) * spline.ys[next];
                            value = ((t - 1.0F) * (h * spline.tangents[next]) + endValue) * t * t + startTerm * oneMinusT * oneMinusT;
                            if (value < 0.0F) {
                                value = 0.0F;
                            }
                            if (value > 255.0F) {
                                value = 255.0F;
                            }
                            break;
                        }
                        if (x == spline.xs[next]) {
                            value = spline.ys[next];
                            break;
                        }
                        k = next;
                    }
                }
            }
            // Flips back to y-down, so the path lines up with the raw control points.
            channelPaths[channel].lineTo(x, 255 - value);
        }
        matrix.reset();
        // Maps 256 units of width and 255 of height onto the view; with a zero size, every point
        // collapses to the origin.
        matrix.postScale(viewWidth / 256.0F, viewHeight / 255.0F);
        channelPaths[channel].transform(matrix);
    }

    /**
     * Only redraws; every curve is already built, and only the handles change colour.
     */
    public void setChannel(int channel) {
        this.channel = channel;
        this.invalidate();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Stops parent containers from taking over the gesture.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // viewWidth and viewHeight must be nonzero. Example: width 900 and touch x 450 give
        // 450*255/900 = 127. Touches outside the view map outside 0..255.
        Point point = new Point(((int) event.getX()) * 255 / viewWidth, ((int) event.getY()) * 255 / viewHeight);
        this.changed = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint = point;
                Point pointj = new Point(point);
                boolean found = false;
                // Grabs the first point within 7 x-units and snaps its y to the touch; otherwise
                // it appends a new point, which the rebuild below sorts in.
                for (Point point2 : channelPoints[channel]) {
                    if (Math.abs(point2.x - pointj.x) < 7) {
                        dragPoint = point2;
                        point2.y = pointj.y;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    channelPoints[channel].add(pointj);
                    dragPoint = pointj;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves that keep both x and y unchanged are dropped and trigger no rebuild.
                if (point.x != lastPoint.x || point.y != lastPoint.y) {
                    if (dragPoint != null) {
                        // Index in the sorted list sets the role: the first and last points are
                        // endpoints pinned to x 0 and 255, and only their y moves, clamped to
                        // 0..255.
                        int index = channelPoints[channel].indexOf(dragPoint);
                        int offset = 0;
                        if (index == 0) {
                            dragPoint.x = 0;
                            dragPoint.y = point.y;
                            if (dragPoint.y > 255)
                                dragPoint.y = 255;
                            else if (dragPoint.y < 0)
                                dragPoint.y = 0;
                        } else if (index == channelPoints[channel].size() - 1) {
                            dragPoint.x = 255;
                            dragPoint.y = point.y;
                            if (dragPoint.y > 255)
                                dragPoint.y = 255;
                            else if (dragPoint.y < 0)
                                dragPoint.y = 0;
                        } else {
                            // An inner point is pushed 7 units away from a neighbour closer than
                            // 7. The right-hand check runs second, so it wins when both neighbours
                            // are close, and the left check skips index 0.
                            if (index > 1 && Math.abs(channelPoints[channel].get(index - 1).x - dragPoint.x) < 7) {
                                offset = -7;
                            }
                            if (index >= channelPoints[channel].size() - 1 || Math.abs(channelPoints[channel].get(index + 1).x - dragPoint.x) >= 7) {

                            } else {
                                offset = 7;
                            }
                            dragPoint.x = point.x + offset;
                            dragPoint.y = point.y;
                            // Dragging beyond the y range, or within 3 or 4 units of either x
                            // edge, deletes the point; the test uses the touch x, not the offset
                            // x.
                            if (point.y < 0 || point.y > 255 || point.x < 3 || point.x > 251) {
                                channelPoints[channel].remove(dragPoint);
                            }
                        }
                    }
                    lastPoint = point;
                } else {
                    changed = false;
                }
                break;
            case MotionEvent.ACTION_UP:

                // Ending the drag skips the rebuild; any other action, such as a cancel, leaves
                // changed true and rebuilds.
                dragPoint = null;
                changed = false;
                break;
            default:
                break;
        }

        if (changed) {
            rebuildCurve(channel);
            invalidate();
            //TRIGGER LISTENER
            if (listener != null) {
                ((CurveUpdateListener) listener).onCurveChanged();
            }
        }
        // Consumes every event, so the whole gesture keeps arriving here.
        return true;
    }


    public void setListener(CurveListener listener) {
        this.listener = listener;
    }

    /**
     * Extends CurveUpdateListener, so the casts made before calling onCurveChanged always succeed.
     */
    public interface CurveListener extends CurveUpdateListener {
    }
}
