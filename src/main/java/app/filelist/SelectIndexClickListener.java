package app.filelist;

import android.view.View;

import app.data.model.MyFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap on the select-index label to the adapter's listener. It passes the view id so the
 * receiver can tell which child was tapped.
 */
public final class SelectIndexClickListener implements View.OnClickListener {
    public final FileListAdapter4 this$0;
    public final MyFile $bean;
    public final FileListAdapter4.FileViewHolder $holder;

    public SelectIndexClickListener(FileListAdapter4 beanAdapter, MyFile myFile, FileListAdapter4.FileViewHolder beanViewHolder) {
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
            // The position is read at click time, so it follows moves since binding. It can be
            // RecyclerView.NO_POSITION.
            onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), beanViewHolder.manageLayout.getId());
        }
    }
}
