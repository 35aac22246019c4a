/*
 * Marks items in the single child row. The first item gets a fixed background, wrap-content size
 * and 5 px margins, and the item at index i turns red.
 */
package com.nornezo.lib.widget.hsv2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class CenterLockHorizontalScrollview extends HorizontalScrollView {
    protected CenterLockHorizontalScrollview() {
        super(null);
    }

    /**
     * Requires child 0 to be a ViewGroup holding at least i + 1 items.
     */
    public void setCenter(int i) {
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        View childAt = viewGroup.getChildAt(0);
        childAt.setBackgroundColor(Color.parseColor("#64CBD8"));
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(5, 5, 5, 5);
        childAt.setLayoutParams(layoutParams);

        viewGroup.getChildAt(i).setBackgroundColor(Color.RED);
        throw null;
    }
}
