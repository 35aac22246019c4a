/*
 * Gives FileListAdapter3 item-click handling access to the internal search activity; the reference
 * is its only state.
 */
package search;

import com.nornezo.lanbemex.activity.search.SearchInternalActivity;

import app.filelist.FileListAdapter3;

public final class InternalSearchListener implements FileListAdapter3.ItemClickListener {
    public InternalSearchListener(SearchInternalActivity activity) {
        this.activity = activity;
    }

    public final SearchInternalActivity activity;
}
