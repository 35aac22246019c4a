/*
 * Reports a tap to FileListAdapter4's action listener, if one is set. It passes the file, its
 * position read at click time and the id of the holder's manageLayout, not the tapped view's own
 * id.
 */
package app.filelist;

import android.view.View;

import app.data.model.MyFile;

public final class SelectIndexClickListener implements View.OnClickListener {
    public final FileListAdapter4 adapter;
    public final MyFile file;
    public final FileListAdapter4.FileViewHolder holder;

    public SelectIndexClickListener(FileListAdapter4 beanAdapter, MyFile myFile, FileListAdapter4.FileViewHolder beanViewHolder) {
        this.adapter = beanAdapter;
        this.file = myFile;
        this.holder = beanViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter4.ItemActionListener onItemActionListener = adapter.itemActionListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(file, holder.getAdapterPosition(), holder.manageLayout.getId());
        }
    }
}
