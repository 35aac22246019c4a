/*
 * The listener is read from the adapter at click time, not at construction, so a listener set or
 * cleared after binding is still honoured.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.docs.RecentFileEntry;
import app.lanbemex.home.RecentFilesFragment;

/**
 * Forwards a row tap to RecentFilesFragment.ItemHolder. It does nothing when no listener is set, and it
 * assumes the listener is that class.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final RecentFileEntry bean;
    public final FileListAdapter5.FileViewHolder holder;
    public final FileListAdapter5 owner;

    public ItemClickListener2(FileListAdapter5 fileListAdapter, RecentFileEntry recentFileEntry, FileListAdapter5.FileViewHolder fileViewHolder) {
        this.owner = fileListAdapter;
        this.bean = recentFileEntry;
        this.holder = fileViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter5 fileListAdapter5 = this.owner;
        RecentFileEntry recentFileEntry = this.bean;
        RecyclerView.ViewHolder viewHolder = this.holder;
        FileListAdapter5.FileListListener fileListListener = fileListAdapter5.listener;
        if (fileListListener != null) {
            // The position is read when tapped, so it reflects moves since the bind; while the row
            // is being removed or the data is changing it can be RecyclerView.NO_POSITION (-1),
            // and that value is forwarded unchanged.
            int adapterPosition = viewHolder.getAdapterPosition();
            ((RecentFilesFragment.ItemHolder) fileListListener).onItemSelected(recentFileEntry, adapterPosition);
        }
    }
}
