package app.filelist;

import android.view.View;

import app.data.model.MyFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Long-press on the select-index label. It reports the same view id as a plain tap, so the
 * receiver cannot tell the two apart by id.
 */
public final class SelectIndexLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter4 this$0;
    public final MyFile $bean;
    public final FileListAdapter4.FileViewHolder $holder;

    public SelectIndexLongClickListener(FileListAdapter4 beanAdapter, MyFile myFile, FileListAdapter4.FileViewHolder beanViewHolder) {
        this.this$0 = beanAdapter;
        this.$bean = myFile;
        this.$holder = beanViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter4 beanAdapter = this.this$0;
        MyFile myFile = this.$bean;
        FileListAdapter4.FileViewHolder beanViewHolder = this.$holder;
        Intrinsics.checkNotNullParameter(beanAdapter, "this$0");
        Intrinsics.checkNotNullParameter(myFile, "$bean");
        Intrinsics.checkNotNullParameter(beanViewHolder, "$holder");
        FileListAdapter4.ItemActionListener onItemActionListener = beanAdapter.itemActionListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), beanViewHolder.manageLayout.getId());
        }
        // Returning true consumes the long-press, so no click follows it.
        return true;
    }
}
