/*
 * Keeps FileListAdapter's selectedPaths in step with a row's checkbox, storing each RecentFile as
 * its uri string. After a change it asks the SelectFileActivity behind the adapter's listener to
 * update its submit button. The adapter's mode field serves as the selection cap.
 */
package app.filelist;

import android.widget.CompoundButton;

import com.nornezo.lanbemex.activity.SelectFileActivity;

import java.util.ArrayList;

import app.listener.SelectFileCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedFileCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FileListAdapter adapter;
    public final RecentFile bean;


    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        FileListAdapter.Listener listener;
        Intrinsics.checkNotNull(checkBox);
        // Programmatic setChecked calls, including the one just below, fail isPressed and are
        // ignored.
        if (checkBox.isPressed()) {
            if (checked) {
                FileListAdapter fileListAdapter = this.adapter;
                // With mode 3 and three paths held, a fourth check is undone and nothing else
                // runs, so the submit button is not updated.
                if (fileListAdapter.selectedPaths.size() >= this.adapter.mode) {
                    checkBox.setChecked(false);
                    return;
                }
                ArrayList<String> arrayList = fileListAdapter.selectedPaths;
                String string = this.bean.uri.toString();
                Intrinsics.checkNotNullExpressionValue(string, "bean.uri.toString()");
                arrayList.add(string);
                listener = this.adapter.listener;
                if (listener == null) {
                    return;
                }
            } else {
                // Removal from the list drops only the first equal string.
                this.adapter.selectedPaths.remove(this.bean.uri.toString());
                listener = this.adapter.listener;
                if (listener == null) {
                    return;
                }
            }
            SelectFileActivity activity = ((SelectFileCallback) listener).activity;
            int i = SelectFileActivity.DEFAULT_STATE;
            activity.updateSubmitButton();
        }
    }
    public SelectedFileCheckListener(FileListAdapter fileListAdapter, RecentFile recentFile) {
        this.adapter = fileListAdapter;
        this.bean = recentFile;
    }


}
