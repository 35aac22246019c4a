package app.filelist;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.core.FileActions;
import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import app.dispatch.ArgRunner;
import app.dispatch.ExecutorDelegate;
import app.docs.RecentFileEntry;
import app.lanbemex.home.RecentFilesFragment;
import lock.LockHelper;

/**
 * Open action for a recent file. Unlocked files open directly. A locked file goes through the app
 * lock when one is set, and asks first when none is, as in My Files.
 */
public final class FileOpenClickListener implements View.OnClickListener {
    public final RecentFileEntry bean;
    public final FileListAdapter5.FileViewHolder holder;
    public final FileListAdapter5 owner;

    public FileOpenClickListener(FileListAdapter5 fileListAdapter, RecentFileEntry recentFileEntry, FileListAdapter5.FileViewHolder fileViewHolder) {
        this.owner = fileListAdapter;
        this.bean = recentFileEntry;
        this.holder = fileViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter5.FileListListener fileListListener = owner.listener;
        if (fileListListener != null) {
            RecentFilesFragment.ItemHolder handler = (RecentFilesFragment.ItemHolder) fileListListener;
            AppCompatActivity activity = (AppCompatActivity) handler.fragment.getActivity();
            MyFile file = bean.file;
            ExecutorDelegate delegate = new ExecutorDelegate(handler, 2);
            // Logged before the lock check, so every tap counts whether or not the file opens.
            MiscUtil.logClickEvent("open_file");
            // Only the exact value 1 counts as locked.
            if (file.locked != 1) {
                FileActions.openFile(activity, file);
            } else if (!LockHelper.getInstance().isLocked()) {
                // Locked file: ask before opening
                DialogHelper.showOptionalMessageDialog(activity, activity.getString(R.string.tt), activity.getString(R.string.v6),
                        activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                        () -> delegate.execute(new ArgRunner(activity, file, 6)), null);
            } else {
                // With an app lock set, the delegate opens it before the file.
                delegate.execute(new ArgRunner(activity, file, 6));
            }
        }
    }
}
