/*
 * Runs after a delete finishes. Unless the activity is already finishing, it empties the file list
 * adapter and its selection, shows a success toast and closes the screen.
 */
package app.listener;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.filelist.FileListAdapter2;
import io.reactivex.functions.Consumer;
import toast.ToastUtil;

public final class DeleteResultConsumer implements Consumer{

    public final ManageMyFileActivity activity;

    public DeleteResultConsumer(ManageMyFileActivity activity1) {
        activity = activity1;

    }

    @Override
    public void accept(Object o) {
        // 1. 先更新 UI
        if (activity.isFinishing()) {
            return;
        }

        FileListAdapter2 adapter = activity.adapter;
        // Selected ids are cleared along with the items, so no id stays selected in an empty list.
        adapter.items.clear();
        adapter.selectedIds.clear();
        adapter.notifyDataSetChanged();

        // 2. 显示提示
        ToastUtil.makeSuccess(activity.getApplicationContext(), R.string.ae).show();

        // 3. 退出页面
        activity.finish();
    }
}
