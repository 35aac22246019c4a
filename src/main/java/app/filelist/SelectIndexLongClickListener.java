package app.filelist;

import android.view.View;

import app.data.model.MyFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Long-press on the select-index label. It reports the same view id as a plain tap, so the
 * receiver cannot tell the two apart by id.
 */
public final class SelectIndexLongClickListener implements View.OnLongClickListener {
    public final BeanAdapter this$0;
    public final MyFile $bean;
    public final BeanAdapter.BeanViewHolder $holder;

    public SelectIndexLongClickListener(BeanAdapter beanAdapter, MyFile myFile, BeanAdapter.BeanViewHolder beanViewHolder) {
        this.this$0 = beanAdapter;
        this.$bean = myFile;
        this.$holder = beanViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        BeanAdapter beanAdapter = this.this$0;
        MyFile myFile = this.$bean;
        BeanAdapter.BeanViewHolder beanViewHolder = this.$holder;
        Intrinsics.checkNotNullParameter(beanAdapter, "this$0");
        Intrinsics.checkNotNullParameter(myFile, "$bean");
        Intrinsics.checkNotNullParameter(beanViewHolder, "$holder");
        BeanAdapter.OnItemActionListener onItemActionListener = beanAdapter.itemActionListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), beanViewHolder.selectIndexView.getId());
        }
        // Returning true consumes the long-press, so no click follows it.
        return true;
    }
}
