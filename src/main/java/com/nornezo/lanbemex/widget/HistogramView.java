/*
 * Draws red, green, blue and gray histograms as filled areas over a dashed grid. setValues turns
 * count arrays into paths in a 256-by-100 unit box, normalised to each channel's peak, and scales
 * them to the current view size. onDraw fills the enabled colour paths with ADD blending, and
 * falls back to gray only when all three colours are off. The setters toggle layers and redraw.
 */
package com.nornezo.lanbemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class HistogramView extends View {
    public int blueData[];
    public int greenData[];
    public int redData[];

    public int grayData[];
    /**
     * Each max starts at 1, so all-zero data divides by 1 rather than 0.
     */
    public float redMax = 1.0f;
    public float greenMax = 1.0f;
    public float blueMax = 1.0f;
    public float grayMax = 1.0f;
    public boolean hasRed = true;
    public boolean hasGreen = true;
    public boolean hasBlue = true;
    public boolean hasGrid = true;
    public Matrix scaleMatrix = new Matrix();
    public PorterDuffXfermode xfermode = null;
    public Paint fillPaint = null;
    public Paint gridPaint = null;
    public Path redPath = null;
    public Path greenPath = null;
    public Path bluePath = null;
    public Path grayPath = null;

    public HistogramView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        gridPaint = new Paint();
        gridPaint.setColor(0xFF696969);
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 3, 10, 3}, 0));

        redPath = new Path();
        greenPath = new Path();
        bluePath = new Path();
        grayPath = new Path();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.ADD);
    }

    /**
     * Only r, g and b are checked for length 256; gray is read at indexes 0..254 without a check.
     * The arrays are stored by reference, not copied.
     */
    public final void setValues(int r[], int g[], int b[], int gray[]) throws Exception {
        if (r.length != 256 || g.length != 256 || b.length != 256) {
            throw new Exception("Invalid values data length");
        }

        redMax = 1.0f;
        blueMax = 1.0f;
        greenMax = 1.0f;
        grayMax = 1.0f;

        redData = r;
        greenData = g;
        blueData = b;
        grayData = gray;

        redPath.reset();
        greenPath.reset();
        bluePath.reset();
        grayPath.reset();

        // Every path starts at the baseline y=100, because counts are drawn upward from the
        // bottom.
        redPath.moveTo(0, 100);
        greenPath.moveTo(0, 100);
        bluePath.moveTo(0, 100);
        grayPath.moveTo(0, 100);

        // Only indexes 0..254 are scanned and plotted; index 255 never affects a peak or a path.
        for (int i = 0; i < 255; ++i) {
            if (redData[i] > redMax) {
                redMax = redData[i];
            }
            if (greenData[i] > greenMax) {
                greenMax = greenData[i];
            }
            if (blueData[i] > blueMax) {
                blueMax = blueData[i];
            }
            if (grayData[i] > grayMax) {
                grayMax = grayData[i];
            }
        }

        for (int i = 0; i < 255; ++i) {
            // Example: a count of 50 with a peak of 200 gives y = 100 − 25 = 75, a quarter of the
            // way up.
            redPath.lineTo(i, 100 - redData[i] * 100.0F / redMax);
            greenPath.lineTo(i, 100 - greenData[i] * 100.0F / greenMax);
            bluePath.lineTo(i, 100 - blueData[i] * 100.0F / blueMax);
            grayPath.lineTo(i, 100 - grayData[i] * 100.0F / grayMax);
        }

        // Returning to the baseline closes each area so that FILL paints under the curve.
        redPath.lineTo(256, 100);
        greenPath.lineTo(256, 100);
        bluePath.lineTo(256, 100);
        grayPath.lineTo(256, 100);

        // Uses the size at call time; if it is called before layout, the paths collapse to zero
        // size, and a later resize does not rescale them.
        int width = this.getWidth();
        int height = this.getHeight();
        scaleMatrix.reset();
        scaleMatrix.postScale(width / 256.0F, height / 101.0F);

        grayPath.transform(scaleMatrix);
        redPath.transform(scaleMatrix);
        greenPath.transform(scaleMatrix);
        bluePath.transform(scaleMatrix);

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        //JUST DRAW GRID
        if (hasGrid) {
            int height = canvas.getHeight() - 1;
            int width = canvas.getWidth() / 5;

            if (xfermode != null) {
                gridPaint.setXfermode(xfermode);
            }

            for (int i = 0; i <= 5; ++i) {
                canvas.drawLine(width * i, 0, width * i, height, gridPaint);
            }
            canvas.drawLine(canvas.getWidth() - 1, 0, canvas.getWidth() - 1, height, this.gridPaint);

        }

        // ADD blending lets overlaps mix colours; for example, red and green overlapping show
        // yellow.
        if (xfermode != null) {
            fillPaint.setXfermode(xfermode);
        }

        if (hasRed || hasGreen || hasBlue) {
            if (hasRed) {
                fillPaint.setColor(0xFFFF0000);
                canvas.drawPath(redPath, fillPaint);
            }
            if (hasGreen) {
                fillPaint.setColor(0xFF00FF00);
                canvas.drawPath(greenPath, fillPaint);
            }

            if (hasBlue) {
                fillPaint.setColor(0xFF0000FF);
                canvas.drawPath(bluePath, fillPaint);
            }
        } else {
            fillPaint.setColor(0xFFA0A0A0);
            canvas.drawPath(grayPath, fillPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Square of the smaller offered side, cut to two-thirds height, matching CurvesView.
        int chsize = Math.min(heightSize, widthSize);
        setMeasuredDimension(chsize, chsize * 2 / 3);
    }

    public void setHasBlue(boolean active) {
        hasBlue = active;
        super.invalidate();
    }

    public void setHasGreen(boolean active) {
        hasGreen = active;
        super.invalidate();
    }

    public void setHasGrid(boolean active) {
        hasGrid = active;
        super.invalidate();
    }

    /**
     * Each setter changes only visibility; the paths built by setValues are kept.
     */
    public void setHasRed(boolean active) {
        hasRed = active;
        super.invalidate();

    }

}
