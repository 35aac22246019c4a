/*
 * Routes a row click by mode. Mode 0 opens a recent file through the adapter's listener, and every
 * other mode applies sort option 5 on a sort bottom sheet with the given listener.
 */
package app.filelist;

import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import app.dialog.SortBottomSheet;
import app.listener.SelectFileCallback;

public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        RecentFile file;
        switch (mode) {
            case 0:
                FileListAdapter adapter = (FileListAdapter) target;
                file = (RecentFile) data;
                FileListAdapter.Listener listener = adapter.listener;
                // With no listener the click does nothing; otherwise the listener must be a
                // SelectFileCallback.
                if (listener != null) {
                    // The file is opened with the application context of the callback's activity,
                    // using the entry's file name and URI.
                    MiscUtil.openFile(((SelectFileCallback) listener).activity.getApplicationContext(), file.fileName, file.uri);
                }
                return;
            default:
                SortBottomSheet sortBottomSheet = (SortBottomSheet) target;
                SortBottomSheet.SortListener sortListener = (SortBottomSheet.SortListener) this.data;
                // Any mode other than 0 lands here, so target and data must be a SortBottomSheet
                // and its SortListener, or the casts throw.
                sortBottomSheet.applySort(5, sortListener);
                return;
        }
    }

    public ClickDispatcher(Object obj, Object obj2, int i) {
        this.mode = i;
        this.target = obj;
        this.data = obj2;
    }
}
