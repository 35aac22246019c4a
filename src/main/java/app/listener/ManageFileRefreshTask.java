/*
 * Runnable posted back to a file-management screen that does one of two refreshes chosen by type,
 * and skips it if the activity is finishing. Type 0 rebinds every list row with a lock-status
 * payload, and any other type reloads the file list.
 */
package app.listener;

import app.filelist.FileListAdapter2;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

public final class ManageFileRefreshTask implements Runnable {
    public final ManageMyFileActivity activity;
    public final int type;

    public ManageFileRefreshTask(ManageMyFileActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ManageMyFileActivity current = activity;
                if (!current.isFinishing()) {
                    FileListAdapter2 adapter = current.adapter;
                    // Passing a payload lets the RecyclerView adapter do a partial rebind of all
                    // rows instead of a full one.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "lock_status_changed");
                }
                return;
            }
            default: {
                ManageMyFileActivity current = activity;
                if (!current.isFinishing()) {
                    current.loadMyFiles();
                }
                return;
            }
        }
    }
}
