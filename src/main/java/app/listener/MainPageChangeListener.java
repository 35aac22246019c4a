/*
 * Keeps the bottom navigation's selected item in step with the ViewPager2 page the user lands on,
 * one item id for each position from 0 to 3. Any other position changes nothing. Page 2 also does
 * a one-time step, tracked by a KV flag, that hides tab item 3.
 */
package app.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lanbemex.layer.data.KV;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (position) {
            case 0:
                this.activity.binding.bottomNav.setSelectedItemId(R.id.oy);
                break;
            case 1:
                this.activity.binding.bottomNav.setSelectedItemId(R.id.p8);
                break;
            case 2:
                this.activity.binding.bottomNav.setSelectedItemId(R.id.po);
                // The flag is written before the hide and only while it is still false, so later
                // visits skip this block; containsKey covers the case where no item 3 is
                // registered.
                if (!KV.getBoolean("tool_used", false)) {
                    KV.putBoolean("tool_used", true);
                    if (this.activity.tabItems.containsKey(3)) {
                        this.activity.tabItems.get(3).hide();
                    }
                }
                break;
            case 3:
                this.activity.binding.bottomNav.setSelectedItemId(R.id.pi);
                break;
        }
    }
}
