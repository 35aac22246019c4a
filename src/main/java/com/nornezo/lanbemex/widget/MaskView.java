/*
 * Draws a translucent dark mask over the whole view, then cuts a rounded-rectangle window out of
 * it and outlines it, optionally filling it with a tinted overlay drawable. getFrameRect sizes the
 * window from the view dimensions stored by onSizeChanged and the aspect ratio chosen by
 * setMaskType. Both of those set frameDirty so the rectangle is recomputed. onDraw reads the
 * rectangle on every pass, and getFrameRectExtend derives a slightly larger copy from the stored
 * field.
 */
package com.nornezo.lanbemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.nornezo.lanbemex.R;

public class MaskView extends View {

    public int maskType = 0;//0为自由

    /**
     * Black at alpha 100 of 255, painted over the whole canvas before the window is cleared.
     */
    public int maskColor = Color.argb(100, 0, 0, 0);
    public Paint clearPaint;
    public Paint strokePaint;
    public Drawable overlayDrawable;
    public Rect frameRect = new Rect();
    /**
     * Set whenever the size or ratio changes; getFrameRect recomputes frameRect while it is true.
     */
    public boolean frameDirty = true;


    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Aspect ratio of the window as width:height; a zero in either one makes the window cover the
     * whole view.
     */
    public int ratioX = 0;
    public int ratioY = 0;

    public Path framePath = new Path();

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A software layer lets the CLEAR-mode paint used in onDraw erase this view's own pixels
        // to transparency.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        strokePaint.setColor(getResources().getColor(R.color.c2));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(6);
        // Erases whatever it covers; it punches the window out of the mask.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        overlayDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.o2, null);

    }


    public Rect getFrameRect() {

        if (frameDirty) {
            if (ratioX == 0 || ratioY == 0) {
                frameRect.left = 0;
                frameRect.top = 0;
                frameRect.right = viewWidth;
                frameRect.bottom = viewHeight;
            } else {
                // The window width is 72% of the view, or 90% in portrait, and its height follows
                // the ratio. Example: a 1000x800 view with ratio 8560:5398 gives width 720 and
                // height 5398*720/8560 = 454 by integer division. Left is 140 and top is 173, so
                // the rect is 140,173,860,627.
                float percentScale = 0.72f;
                if (viewHeight > viewWidth) {
                    percentScale = 0.9f;
                }
                int maskWidth = (int) (viewWidth * percentScale);
                int maskHeight = ratioY * maskWidth / ratioX;
                int left = (viewWidth - maskWidth) / 2;
                // If the ratio makes the window taller than the view, top goes negative and the
                // window overflows the top and bottom edges equally.
                int top = (viewHeight - maskHeight) / 2;
                frameRect.left = left;
                frameRect.top = top;
                frameRect.right = maskWidth + left;
                frameRect.bottom = maskHeight + top;
            }
        }


        return frameRect;
    }

    /**
     * Copies frameRect as last computed, without calling getFrameRect, and widens each side by 2%
     * of the width and height, truncated. Example: 140,173,860,627 (720x454) grows by 14 and 9 to
     * 126,164,874,636.
     */
    public Rect getFrameRectExtend() {

        Rect newRect = new Rect(frameRect);
        int addWidth = (int) ((frameRect.right - frameRect.left) * 0.02f);
        int addHeight = (int) ((frameRect.bottom - frameRect.top) * 0.02f);
        newRect.left -= addWidth;
        newRect.right += addWidth;
        newRect.top -= addHeight;
        newRect.bottom += addHeight;
        return newRect;
    }


    public int getMaskType() {
        return maskType;
    }

    /**
     * Types 1 to 4 each set an aspect ratio and drop the overlay drawable. Any other value,
     * including 0, keeps the current ratio and overlay but still marks the frame dirty and
     * redraws.
     */
    public void setMaskType(int maskType) {
        this.maskType = maskType;
        switch (maskType) {

            case 1:
                overlayDrawable = null;
                ratioX = 8560;
                ratioY = 5398;
                break;
            case 2:
                overlayDrawable = null;
                ratioX = 105;
                ratioY = 74;
                break;

            case 3:
                overlayDrawable = null;
                ratioX = 125;
                ratioY = 88;
                break;
            case 4:
                overlayDrawable = null;
                ratioX = 90;
                ratioY = 50;
                break;

        }
        frameDirty = true;
        invalidate();
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so the last non-zero dimensions stay in use.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
            frameDirty = true;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getFrameRect();
        int width = frame.width();
        int height = frame.height();
        // Draw the exterior (i.e. outside the framing rect) darkened
        int top = frame.top;
        int right = frame.right;
        // Fills the whole canvas, including the window area, before the window is cleared below.
        canvas.drawColor(maskColor);


        // Corner radii are limited to half of the frame's width and height
        float cornerX = 30f;
        if (cornerX > width / 2f) {
            cornerX = width / 2f;
        }
        float cornerY = 30f;
        if (cornerY > height / 2f) {
            cornerY = height / 2f;
        }
        // Lengths of the straight edges between the corners. A 720x454 frame gives 660 and 394,
        // and a frame 40 wide clamps cornerX to 20 and leaves zero-length top and bottom edges.
        float wxSize = width - cornerX * 2f;
        float hxSize = height - 2f * cornerY;

        // Rounded rectangle around the frame, outlined and cleared from the mask
        framePath.reset();
        // Traces counterclockwise from the right edge just below the top-right corner, and each
        // quadratic curve uses the frame corner as its control point.
        framePath.moveTo(right, top + cornerY);
        framePath.rQuadTo(0, -cornerY, -cornerX, -cornerY);
        framePath.rLineTo(-wxSize, 0);
        framePath.rQuadTo(-cornerX, 0, -cornerX, cornerY);
        framePath.rLineTo(0, hxSize);
        framePath.rQuadTo(0, cornerY, cornerX, cornerY);
        framePath.rLineTo(wxSize, 0);
        framePath.rQuadTo(cornerX, 0, cornerX, -cornerY);
        framePath.rLineTo(0, -hxSize);

        framePath.close();


        // The stroke goes first, and clearing the filled path afterwards erases the inner half of
        // the 6-pixel stroke. Only the outer half of the outline shows around the window.
        canvas.drawPath(framePath, strokePaint);
        canvas.drawPath(framePath, clearPaint);
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(frame);
            // SRC_ATOP recolours only the drawable's opaque pixels with R.color.c2, and the
            // drawable is stretched to the window bounds.
            overlayDrawable.setColorFilter(getResources().getColor(R.color.c2), PorterDuff.Mode.SRC_ATOP);
            overlayDrawable.draw(canvas);
        }


    }

    /**
     * Only stored, with no invalidate, so the new colour shows at the next redraw.
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setOrientation(int orientation) {
    }

    public void setLineColor(int color) {
    }

}
