/*
 * Long-press counterpart of the row tap: it reads the adapter's listener when pressed and, if one
 * is set, passes the entry and the holder's current adapter position to the same onItemSelected
 * call a normal tap makes.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.docs.RecentFileEntry;
import app.lanbemex.home.RecentFilesFragment;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecentFileEntry bean;
    public final FileListAdapter5.FileViewHolder holder;
    public final FileListAdapter5 owner;

    public ItemLongClickListener(FileListAdapter5 fileListAdapter, RecentFileEntry recentFileEntry, FileListAdapter5.FileViewHolder fileViewHolder) {
        this.owner = fileListAdapter;
        this.bean = recentFileEntry;
        this.holder = fileViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter5 fileListAdapter5 = this.owner;
        RecentFileEntry recentFileEntry = this.bean;
        RecyclerView.ViewHolder viewHolder = this.holder;
        FileListAdapter5.FileListListener fileListListener = fileListAdapter5.listener;
        if (fileListListener != null) {
            ((RecentFilesFragment.ItemHolder) fileListListener).onItemSelected(recentFileEntry, viewHolder.getAdapterPosition());
        }
        // Returning true consumes the long press even when no listener is set, so the view does
        // not also fire a click for it.
        return true;
    }
}
