/*
 * Lays out tag TextViews in rows that wrap at the available width. Each tag is a rounded, bordered
 * chip whose click passes its text to an OnTagSelectListener. setTags rebuilds the children, and
 * onMeasure and onLayout apply the same wrap rule, so the rows line up when the final width equals
 * the measured one.
 */
package com.nornezo.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Tags (e.g. recent searches) laid out left to right, wrapping to new rows; a tap reports it. */
public class TagGroup extends ViewGroup {

    public interface OnTagSelectListener {

        /**
         * Receives the text of the tapped tag.
         */
        void onTagSelect(String tag);
    }

    /**
     * Read at click time, so a listener set after setTags still gets the taps; null ignores them.
     */
    private OnTagSelectListener listener;
    /**
     * An 8 dp gap, used both between tags in a row and between rows.
     */
    private final int spacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setOnTagClickListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the shown tags; null shows none. */
    public void setTags(List<String> tags) {
        // Old chips are always removed first, so repeated calls replace rather than append.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addView(createTagView(tag));
        }
    }

    private TextView createTagView(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        // Each chip keeps its text on one line.
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF555555);
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(dp(1), 0xFFDDDDDD);
        background.setCornerRadius(dp(16));
        view.setBackground(background);
        // The lambda captures this chip's own tag text.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagSelect(tag);
            }
        });
        return view;
    }

    private int dp(int value) {
        // Rounded to the nearest pixel: 8 dp at density 2.625 is 21 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, rows never wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Tags may be narrower than the row but not wider; their height is left unconstrained.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a tag that alone is wider than the row on the current row, so
            // no empty row is made.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x moves past the tag plus spacing, and subtracting the spacing again gives the row's
            // real width. For a row width of 200, spacing 8 and tags 90, 90 and 50: the first two
            // give x 98 then 196 and a used width of 188. The third would reach 246, so it wraps
            // to a new row and x becomes 58.
            x += w + spacing;
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // No tags gives zero content height; otherwise the last row's height is added to the
        // offset of its top.
        int contentHeight = getChildCount() == 0 ? 0 : y + rowHeight;
        // resolveSize keeps the wanted size within what the parent allows.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge of the content area, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap test as onMeasure, counted from the left padding instead of from 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Each chip sits at the top of its row; shorter chips are not centred within the row
            // height.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
