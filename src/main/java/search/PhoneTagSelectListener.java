/*
 * Copies the selected tag into the phone search input field, then starts a search.
 */
package search;

import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lib.widget.TagGroup;

public final class PhoneTagSelectListener implements TagGroup.OnTagSelectListener {
    public PhoneTagSelectListener(SearchPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelect(String tag) {
        // The input is filled before startSearch is called.
        this.activity.binding.input.setText(tag);
        this.activity.startSearch();
    }

    public final SearchPhoneActivity activity;

}
