package app.filelist;

import android.view.View;

import app.data.model.MyFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap on the thumbnail image to the adapter's listener. It passes the image view's id,
 * the file and the position read at click time.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final BeanAdapter this$0;
    public final MyFile $bean;
    public final BeanAdapter.BeanViewHolder $holder;

    public ImageClickListener(BeanAdapter beanAdapter, MyFile myFile, BeanAdapter.BeanViewHolder beanViewHolder) {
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
            onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), beanViewHolder.imageView.getId());
        }
    }
}
