/*
 * Updates ManageMyFileActivity's list after files were removed. It clears the selection, takes the
 * removed files out of the adapter's items, and closes the activity with a toast once the list is
 * empty. The myFiles list given at construction decides what is removed; the emitted Integer is
 * not consulted.
 */
package app.listener;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.ArrayList;
import java.util.List;

import app.data.model.MyFile;
import app.filelist.FileListAdapter2;
import app.filelist.FunctionPredicate;
import app.filelist.IdMatchPredicate;
import io.reactivex.functions.Consumer;

public final class ManageMyFileRemoveConsumer implements Consumer {

    public final ManageMyFileActivity activity;
    public final List myFiles;

    @Override
    public void accept(Object t) {
        final Integer result = (Integer) t;
        // Nothing is changed if the activity is already finishing.
        if (!this.activity.isFinishing()) {
            this.activity.adapter.selectedIds.clear();
            // A single file is removed by position so that only the affected rows are redrawn.
            // Several files end in a full notifyDataSetChanged.
            if (this.myFiles.size() == 1) {
                final FileListAdapter2 adapter = this.activity.adapter;
                final int index = adapter.items.indexOf(this.myFiles.get(0));
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
                // Rows after the removed one are rebound so their positions update. Example: with
                // 10 items and index 3 removed, getItemCount is 9, so rows 3 to 8 change.
                adapter.notifyItemRangeChanged(index, adapter.getItemCount() - index);
            } else {
                final FileListAdapter2 adapter = this.activity.adapter;
                final List myFiles = this.myFiles;
                for (MyFile myFile : (List<MyFile>) myFiles) {
                    final ArrayList items = adapter.items;
                    final IdMatchPredicate matcher = new IdMatchPredicate(myFile);
                    // In the multi-file path, every item matched by the IdMatchPredicate built
                    // from each file is removed, not just the first match.
                    items.removeIf(new FunctionPredicate(matcher));
                }
                adapter.notifyDataSetChanged();
            }

            // This check runs after either path, so removing the last remaining file closes the
            // screen.
            if (this.activity.adapter.getItemCount() == 0) {
                ToastUtil.makeText(this.activity.getApplicationContext(), R.string.ae).show();
                this.activity.finish();
            }
        }
    }

    public ManageMyFileRemoveConsumer(ManageMyFileActivity activity, List myFiles) {
        this.activity = activity;
        this.myFiles = myFiles;
    }
}
