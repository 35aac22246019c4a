/*
 * Handles a tap on a MyFileAdapter row, and only folders respond. An unlocked folder opens in
 * ChooseMyFileActivity. A folder with locked == 1 is routed through a lock screen chosen by
 * LockHelper's lock mode and started for a result with request code 11111. The adapter's listener
 * must be a MultiActionHandler whose target is that activity, or the casts throw.
 */
package app.filelist;

import android.view.View;

import com.nornezo.lanbemex.activity.ChooseMyFileActivity;

import java.util.Objects;

import lock.LockHelper;
import app.listener.MultiActionHandler;
import app.data.model.FileType;
import app.data.model.MyFile;
import com.alibaba.android.arouter.launcher.ARouter;

public final class FileItemClickListener implements View.OnClickListener {

    public final MyFileAdapter adapter;
    public final MyFile myFile;

    public final MyFileAdapter.MyFileViewHolder holder;

    @Override
    public final void onClick(View view) {
        MyFileAdapter myAdapter = this.adapter;
        MyFile bean = this.myFile;
        MyFileAdapter.ActionListener actionListener = myAdapter.listener;
        // With no listener set, taps do nothing.
        if (actionListener != null) {
            ChooseMyFileActivity chooseMyFileActivity = (ChooseMyFileActivity) ((MultiActionHandler) actionListener).target;
            int i = ChooseMyFileActivity.REQUEST_CODE;
            Objects.requireNonNull(chooseMyFileActivity);
            if (bean.fileType == FileType.FOLDER) {
                if (bean.locked != 1) {
                    if (bean.fileType.equals(FileType.FOLDER)) {
                        chooseMyFileActivity.openFolder(bean.id, bean);
                        return;
                    }
                    return;
                }
                LockHelper mySP = LockHelper.getInstance();
                // When LockHelper reports not locked, tapping a locked folder does nothing.
                if (mySP.isLocked()) {
                    // The folder id is sent as a string extra named param, with action 2. Lock
                    // modes other than 1 and 2 start no screen.
                    String valueOf = String.valueOf(bean.id);
                    LockHelper intPreferenceUtil = LockHelper.getInstance();
                    int lockMode = intPreferenceUtil.getLockMode();
                    if (lockMode == 1) {
                        ARouter.getInstance().build("/lanbemex/patternLock").withInt("action", 2).withString("param", valueOf).navigation(chooseMyFileActivity, 11111);
                    } else if (lockMode == 2) {
                        ARouter.getInstance().build("/lanbemex/pinLock").withInt("action", 2).withString("param", valueOf).navigation(chooseMyFileActivity, 11111);
                    }
                }
            }
        }
    }


    public FileItemClickListener(MyFileAdapter myFileAdapter, MyFile myFile, MyFileAdapter.MyFileViewHolder viewHolder) {
        this.adapter = myFileAdapter;
        this.myFile = myFile;
        this.holder = viewHolder;
    }
}
