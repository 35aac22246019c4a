/*
 * Gives SearchResultAdapter item events access to the phone search activity; the reference is its
 * only state.
 */
package search;

import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;

import app.filelist.SearchResultAdapter;

public final class PhoneSearchListener implements SearchResultAdapter.ItemListener {
    public PhoneSearchListener(SearchPhoneActivity activity) {
        this.activity = activity;
    }

    public final SearchPhoneActivity activity;
}
