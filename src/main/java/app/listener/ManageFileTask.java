/*
 * Runnable for a file-management screen whose type selects the job. Type 0 reloads the file list
 * unless the activity is finishing. Any other type takes the adapter's selected files and, when
 * there is at least one, starts an asynchronous file action on them, with ManageFileSelectConsumer
 * receiving the result.
 */
package app.listener;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.ArrayList;
import java.util.List;

import app.data.model.MyFile;
import app.core.FileActions;
import toast.ToastUtil;

public final class ManageFileTask implements Runnable {
    public final ManageMyFileActivity activity;
    public final int type;

    public ManageFileTask(ManageMyFileActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ManageMyFileActivity current = activity;
                if (!current.isFinishing()) {
                    current.loadMyFiles();
                }
                return;
            }
            default: {
                ManageMyFileActivity current = activity;
                List<MyFile> selected = current.adapter.getSelectedItems();
                // The cast expects getSelectedItems to return an ArrayList. With nothing selected,
                // a toast shows and no action starts.
                if (((ArrayList) selected).size() == 0) {
                    ToastUtil.makeWithDuration(current, R.string.u7, 0).show();
                } else {
                    FileActions.runAsync(current, selected, new ManageFileSelectConsumer(current),
                            new androidx.camera.lifecycle.a_2(current, 1));
                }
                return;
            }
        }
    }
}
