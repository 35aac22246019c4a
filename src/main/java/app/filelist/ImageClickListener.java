package app.filelist;

import android.view.View;

import app.data.model.MyFile;

/**
 * Forwards a tap on the row's menu icon to the adapter's listener. It passes the icon's id, the
 * file and the position read at click time.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final FileListAdapter4 adapter;
    public final MyFile file;
    public final FileListAdapter4.FileViewHolder holder;

    public ImageClickListener(FileListAdapter4 beanAdapter, MyFile myFile, FileListAdapter4.FileViewHolder beanViewHolder) {
        this.adapter = beanAdapter;
        this.file = myFile;
        this.holder = beanViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter4.ItemActionListener onItemActionListener = adapter.itemActionListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(file, holder.getAdapterPosition(), view.getId());
        }
    }
}
