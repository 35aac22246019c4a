/*
 * Opens a phone search result when its row is tapped. The adapter's listener, which must be a
 * PhoneSearchListener, supplies the SearchPhoneActivity. The click is logged, and the file at the
 * result's path is passed to MiscUtil.openFile. With no listener set, the tap does nothing.
 */
package app.filelist;

import android.view.View;

import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;
import com.nornezo.lib.util.MiscUtil;

import java.io.File;
import java.util.Objects;

import search.PhoneSearchListener;
import search.SearchPath;

public final class SearchResultOpenListener implements View.OnClickListener {

    public final SearchResultAdapter owner;
    public final SearchPath bean;

    @Override
    public final void onClick(View view) {
        SearchResultAdapter adapter = this.owner;
        SearchPath searchBean = this.bean;
        SearchResultAdapter.ItemListener item = adapter.listener;
        if (item != null) {
            SearchPhoneActivity phoneActivity = ((PhoneSearchListener)item).activity;
            int i = SearchPhoneActivity.INITIAL_STATE;
            // Throws a NullPointerException at once if the listener holds no activity.
            Objects.requireNonNull(phoneActivity);
            MiscUtil.logClickEvent("search_phone_open");
            MiscUtil.openFile(phoneActivity, new File(searchBean.path));
        }
    }

    public SearchResultOpenListener(SearchResultAdapter adapter, SearchPath searchBean) {
        this.owner = adapter;
        this.bean = searchBean;
    }
}
