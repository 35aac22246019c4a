/*
 * Reports a long press to FileListAdapter4's action listener with the file, its current position
 * and manageLayout's id, so the listener sees the same action as a SelectIndexClickListener tap.
 */
package app.filelist;

import android.view.View;

import app.data.model.MyFile;

public final class SelectIndexLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter4 adapter;
    public final MyFile file;
    public final FileListAdapter4.FileViewHolder holder;

    public SelectIndexLongClickListener(FileListAdapter4 beanAdapter, MyFile myFile, FileListAdapter4.FileViewHolder beanViewHolder) {
        this.adapter = beanAdapter;
        this.file = myFile;
        this.holder = beanViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter4.ItemActionListener onItemActionListener = adapter.itemActionListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(file, holder.getAdapterPosition(), holder.manageLayout.getId());
        }
        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        return true;
    }
}
