/*
 * Turns a bottom-navigation selection into a page of the main activity's pager. The four known
 * menu ids pick pages 0 to 3 in order.
 */
package app.listener;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.oy) {
            activity.binding.pager.setCurrentItem(0);
        } else if (item.getItemId() == R.id.p8) {
            activity.binding.pager.setCurrentItem(1);
        } else if (item.getItemId() == R.id.po) {
            activity.binding.pager.setCurrentItem(2);
        } else if (item.getItemId() == R.id.pi) {
            activity.binding.pager.setCurrentItem(3);
        } else {
            // An unknown id leaves the pager alone, and returning false keeps the item from being
            // shown as selected.
            return false;
        }
        return true;
    }
}
