package app.filelist;

import android.view.View;

import app.data.model.MyFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap on the thumbnail image to the adapter's listener. It passes the image view's id,
 * the file and the position read at click time.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final FileListAdapter4 this$0;
    public final MyFile $bean;
    public final FileListAdapter4.FileViewHolder $holder;

    public ImageClickListener(FileListAdapter4 beanAdapter, MyFile myFile, FileListAdapter4.FileViewHolder beanViewHolder) {
        this.this$0 = beanAdapter;
        this.$bean = myFile;
        this.$holder = beanViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter4 beanAdapter = this.this$0;
        MyFile myFile = this.$bean;
        FileListAdapter4.FileViewHolder beanViewHolder = this.$holder;
        Intrinsics.checkNotNullParameter(beanAdapter, "this$0");
        Intrinsics.checkNotNullParameter(myFile, "$bean");
        Intrinsics.checkNotNullParameter(beanViewHolder, "$holder");
        FileListAdapter4.ItemActionListener onItemActionListener = beanAdapter.itemActionListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), view.getId());
        }
    }
}
