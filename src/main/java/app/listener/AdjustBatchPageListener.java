/*
 * Keeps a page indicator in step with a ViewPager2 by asking the activity to refresh it each time
 * a page becomes selected.
 */
package app.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.nornezo.lanbemex.activity.AdjustBatchActivity;

public final class AdjustBatchPageListener extends ViewPager2.OnPageChangeCallback {
    public final AdjustBatchActivity activity;

    public AdjustBatchPageListener(AdjustBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.updatePageIndicator();
    }
}
