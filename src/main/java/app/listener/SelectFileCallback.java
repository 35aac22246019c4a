/*
 * Attaches a SelectFileActivity to FileListAdapter.Listener; its only state is that activity
 * reference.
 */
package app.listener;

import app.filelist.FileListAdapter;

import com.nornezo.lanbemex.activity.SelectFileActivity;

public final class SelectFileCallback implements FileListAdapter.Listener {
    public final SelectFileActivity activity;

    public SelectFileCallback(SelectFileActivity selectFileActivity) {
        this.activity = selectFileActivity;
    }
}
