/*
 * Shows a list of Signature items as thumbnail rows in a RecyclerView and reports taps to an
 * optional select listener. RecyclerView binds through the payload overload. That overload loads
 * the image only on full binds and attaches new click and long-click handlers each time. A tap
 * goes through ClickHandler kind 1 to BeanSelectListener.onSelect.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;

import app.data.model.Signature;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public final class BeanListAdapter extends RecyclerView.Adapter {
    /**
     * The list given to the constructor is kept by reference, so changes made to it elsewhere show
     * here once the adapter is notified.
     */
    public final List<Signature> beans;
    /**
     * May be null or replaced at any time, because ClickHandler reads it when the tap happens.
     */
    public BeanSelectListener listener;

    public BeanListAdapter(List<Signature> beanList) {
        this.beans = beanList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is done in the overload that receives payloads.
    }

    public interface BeanSelectListener {
        void onSelect(Signature signature);
    }

    public static final class BeanViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public BeanViewHolder(View itemView) {
            super(itemView);
            View imageView = itemView.findViewById(R.id.rz);
            this.thumbnail = (ImageView) imageView;
        }
    }

    @Override
    public final int getItemCount() {
        return this.beans.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eo, parent, false);
        return new BeanViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        BeanViewHolder viewHolder = (BeanViewHolder) holder;
        // The base implementation forwards to the two-argument overload, which is empty here, so
        // this call leaves the row unchanged.
        super.onBindViewHolder(viewHolder, position, list);
        Signature bean = this.beans.get(position);
        // An empty payload list means a full bind. Partial updates keep the current image and only
        // rebind the listeners. Both Glide caches are skipped, so the file at bean.path is read
        // again on every full bind.
        if (list.isEmpty()) {
            Glide.with(viewHolder.thumbnail).load(bean.path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.thumbnail);
        }

        View view = viewHolder.itemView;
        ClickHandler clickHandler = new ClickHandler(this, bean, 1);
        view.setOnClickListener(clickHandler);

        view = viewHolder.itemView;
        BeanLongClickListener longClick = new BeanLongClickListener(this, bean);

        view.setOnLongClickListener(longClick);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }
}
