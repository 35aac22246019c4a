/*
 * Pads the scroll view so that its first and last items can sit at the center of the screen.
 * centerContent measures the end items of the single child row and sets the left and right padding
 * to half the screen width minus half each item's width. The scroll offset and range it reports
 * include that padding. getCurrentIndex finds the item under the raw scroll offset from the
 * laid-out widths, and setCurrentIndex does the same lookup by index from measured widths; both
 * store centerOffset. The single-argument addView reruns centerContent, which installs the touch
 * listener and reapplies currentIndex.
 */
package com.nornezo.lib.widget.hsv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.e_2;

import touch.AutoCenterTouchListener;

public class AutoCenterHorizontalScrollView extends HorizontalScrollView {
    public static final int DEFAULT_INDEX = 0;
    protected AutoCenterHorizontalScrollView() {
        super(null);
    }

    public float offsetRatio;
    /**
     * Count source that setCurrent and setAdapter check before using an index.
     */
    public CountProvider adapter;
    public int currentIndex;
    /**
     * Raw scroll offset, without the left padding that computeHorizontalScrollOffset adds.
     */
    public int scrollOffset;
    /**
     * Distance from the first item's center to the chosen item's center, as summed widths minus
     * two half widths.
     */
    public int centerOffset;
    public int leftpadding;
    public int rightpadding;

    /**
     * Assumes child 0 is a ViewGroup of items. It measures the ends unconstrained so their natural
     * widths decide the padding, then reapplies currentIndex for the new padding.
     */
    public final void centerContent() { // 计算左右两边开放的距离。
        setOnTouchListener(new AutoCenterTouchListener(this));
        if (getChildCount() > 0) {
            ViewGroup viewGroup = (ViewGroup) getChildAt(0);
            if (viewGroup != null) {
                if (viewGroup.getChildCount() != 0) {
                    View childAt = viewGroup.getChildAt(0);
                    childAt.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    View childAt2 = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
                    childAt2.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    // For a 1080 px wide screen and a 200 px first item, the padding is 540 - 100
                    // = 440.
                    leftpadding = getContext().getResources().getDisplayMetrics().widthPixels / 2 - childAt.getMeasuredWidth() / 2;
                    rightpadding = getContext().getResources().getDisplayMetrics().widthPixels / 2 - childAt2.getMeasuredWidth() / 2;
                    setPadding(leftpadding, getPaddingTop(), rightpadding, getPaddingBottom());
                    setCurrentIndex(this.currentIndex);
                }
            }
        }
    }

    private void setCurrent(int i) {
        // The index is stored before any check, so it changes even when there is no adapter or the
        // index is out of range.
        this.currentIndex = i;
        if (this.adapter == null || this.adapter.getCount() <= 0) {
            return;
        }
        if (i >= this.adapter.getCount()) {
            return;
        }
        // fails for every index the adapter holds
        throw null;
    }

    @Override
    public final void addView(View view) {
        super.addView(view);
        centerContent();
    }

    @Override
    public final int computeHorizontalScrollOffset() {
        // Counts the left padding as scrolled content, which matches the padded range below.
        return super.computeHorizontalScrollOffset() + this.leftpadding;
    }

    @Override
    public final int computeHorizontalScrollRange() {
        // Both paddings widen the range, so the end items can scroll to the center.
        return (super.computeHorizontalScrollRange() + this.leftpadding) + this.rightpadding;
    }

    public int getCurrentIndex() {
        this.scrollOffset = super.computeHorizontalScrollOffset();
        if (getChildCount() <= 0) {
            return 0;
        }
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        if (viewGroup == null) {
            return 0;
        }
        if (viewGroup.getChildCount() == 0) {
            return 0;
        }
        int i = 0;
        int i2 = 0;
        // Adds widths until the running total passes the offset. For widths 100, 100, 100 and an
        // offset of 150, i = 1 and centerOffset = 200 - 50 - 50 = 100. If no total passes the
        // offset, currentIndex stays as it was.
        while (i < viewGroup.getChildCount()) {
            View childAt = viewGroup.getChildAt(i);
            int width = childAt.getWidth();
            i2 += width;
            if (i2 > this.scrollOffset) {
                // Uses the laid-out getWidth, while setCurrentIndex uses the measured width.
                this.centerOffset = (i2 - (width / 2)) - (viewGroup.getChildAt(0).getWidth() / 2);
                setCurrent(i);
                break;
            }
            i++;
        }
        return this.currentIndex;
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
    }

    public void setAdapter(CountProvider adapter) {
        // A null or empty adapter is ignored, and the previous one is kept.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        this.adapter = adapter;
        throw null;
    }
    public void setCurrentIndex(int index) {
        setCurrent(index);
        if (getChildCount() <= 0) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        if (viewGroup != null) {
            if (viewGroup.getChildCount() != 0) {
                int i2 = 0;
                // If index is not below the item count, no offset is computed and nothing is
                // posted.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    // Measures each item unconstrained, so widths are known even before layout.
                    childAt.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int measuredWidth = childAt.getMeasuredWidth();
                    i2 += measuredWidth;
                    if (i == index) {
                        childAt = viewGroup.getChildAt(0);
                        childAt.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        // For items of 100, 120 and 80 and index 2, i2 = 300, so centerOffset =
                        // 300 - 40 - 50 = 210.
                        this.centerOffset = (i2 - (measuredWidth / 2)) - (childAt.getMeasuredWidth() / 2);
                        // Posted to the view's message queue, so it runs after the current pass.
                        post(new e_2(this, 9));
                        return;
                    }
                }
            }
        }
    }
    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.setCurrent(currentIndex);
    } // 监听器


    public interface CountProvider {
        int getCount();
    }
    public interface OnSelectChangeListener {
    }
}
