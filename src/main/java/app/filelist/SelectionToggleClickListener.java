/*
 * Toggles a row's MyFile id in FileListAdapter2's selectedIds on each tap and repaints that row.
 * Every tap flips the state, and there is no cap.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.MyFile;

public final class SelectionToggleClickListener implements View.OnClickListener {

    public final FileListAdapter2 adapter;
    public final MyFile bean;

    public final FileListAdapter2.FileViewHolder holder;

    @Override
    public final void onClick(View view) {
        FileListAdapter2 adapter = this.adapter;
        MyFile bean = this.bean;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Ids are boxed so that remove works by value; a plain int would select a List's
        // remove-by-index overload.
        if (!adapter.selectedIds.contains(Integer.valueOf(bean.id))) {
            adapter.selectedIds.add(Integer.valueOf(bean.id));
        } else {
            adapter.selectedIds.remove(Integer.valueOf(bean.id));
        }
        // Uses the holder's current position, not a position captured at bind time.
        adapter.notifyItemChanged(viewHolder.getAdapterPosition());
    }

    public SelectionToggleClickListener(FileListAdapter2 fileListAdapter2, MyFile myFile, FileListAdapter2.FileViewHolder fileViewHolder) {
        this.adapter = fileListAdapter2;
        this.bean = myFile;
        this.holder = fileViewHolder;
    }
}
