/*
 * Draws text with an outline by pairing this view with a second TextView built from the same XML
 * attributes. The second view's paint is switched to stroke style with the configured width and
 * colour, and it is drawn first in onDraw so the normal fill lands on top of the outline.
 * onMeasure copies this view's text into it whenever they differ. onMeasure, onLayout and
 * setLayoutParams pass the same specs, bounds and params to it so both texts line up.
 */
package com.norlenia.stroketextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.protobuf.EmptyIterator;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Outline colour, read from attribute index 1 of the styleable array and defaulting to opaque
     * black.
     */
    public int strokeColor;

    /**
     * Outline width in pixels, read from attribute index 0 with a default of 6.
     */
    public float strokeWidth;

    /**
     * Companion view that paints only the outline; it is not added to any parent here, so it is
     * sized, laid out and drawn by hand from this view's callbacks.
     */
    public TextView strokeView = null;

    public StrokeTextView(Context context, AttributeSet attr) {
        super(context, attr);
        // Built from the same AttributeSet so it gets the same text size, typeface and padding,
        // which keeps its glyphs exactly under the filled ones.
        strokeView = new TextView(context, attr);
        TypedArray attrArray = context.obtainStyledAttributes(attr, EmptyIterator.strokeTextViewAttrs);

        strokeWidth = attrArray.getFloat(0, 6);
        strokeColor = attrArray.getColor(1, Color.parseColor("#000000"));

        // 获取文案TextView的mTextPaint
        Paint paint = strokeView.getPaint();

        // 设置描边宽度
        paint.setStrokeWidth(strokeWidth);

        // 设置描边样式
        paint.setStyle(Paint.Style.STROKE);

        // 设置描边颜色
        strokeView.setTextColor(strokeColor);

        // 设置重力
        strokeView.setGravity(this.getGravity());

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Order matters: the outline is drawn first and the fill second, so the fill covers the
        // inner half of the stroke and only the outer edge shows.
        strokeView.draw(canvas);
        super.onDraw(canvas);

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Gets the same bounds as this view, so both texts are positioned in the same box.
        strokeView.layout(l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence textStrokeText = strokeView.getText();
        // Text changes reach the outline view only here, at measure time; the equality check
        // avoids a needless setText and redraw on every measure pass, and postInvalidate redraws
        // once the new outline text is set.
        if (textStrokeText == null || !textStrokeText.equals(this.getText())) {
            strokeView.setText(this.getText());
            postInvalidate();
        }
        // Measured with the same specs as this view so its width and line breaks match the filled
        // text.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

}
