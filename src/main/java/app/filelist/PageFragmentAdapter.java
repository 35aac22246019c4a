/*
 * Feeds ViewPager2 from a fixed list of fragments: the page count is the list size, and each page
 * gets the stored instance at its position.
 */
package app.filelist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class PageFragmentAdapter extends FragmentStateAdapter {

   public List<Fragment> fragments;

    public PageFragmentAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments=fragments;

    }




    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one; position must lie within the
        // list.
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

}
