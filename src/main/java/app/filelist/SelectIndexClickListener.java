package app.filelist;

import android.view.View;

import app.data.model.MyFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap on the select-index label to the adapter's listener. It passes the view id so the
 * receiver can tell which child was tapped.
 */
public final class SelectIndexClickListener implements View.OnClickListener {
    public final BeanAdapter this$0;
    public final MyFile $bean;
    public final BeanAdapter.BeanViewHolder $holder;

    public SelectIndexClickListener(BeanAdapter beanAdapter, MyFile myFile, BeanAdapter.BeanViewHolder beanViewHolder) {
        this.this$0 = beanAdapter;
        this.$bean = myFile;
        this.$holder = beanViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BeanAdapter beanAdapter = this.this$0;
        MyFile myFile = this.$bean;
        BeanAdapter.BeanViewHolder beanViewHolder = this.$holder;
        Intrinsics.checkNotNullParameter(beanAdapter, "this$0");
        Intrinsics.checkNotNullParameter(myFile, "$bean");
        Intrinsics.checkNotNullParameter(beanViewHolder, "$holder");
        BeanAdapter.OnItemActionListener onItemActionListener = beanAdapter.itemActionListener;
        if (onItemActionListener != null) {
            // The position is read at click time, so it follows moves since binding. It can be
            // RecyclerView.NO_POSITION.
            onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), beanViewHolder.selectIndexView.getId());
        }
    }
}
