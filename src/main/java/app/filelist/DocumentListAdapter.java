/*
 * Displays documents held as Signature objects, each row showing a thumbnail, a title and a type
 * icon chosen from the document's type. Items are added straight into the public items list.
 * RecyclerView binds through the payload overload, which loads the thumbnail only on full binds
 * and picks the icon through TypeIconMap. It also attaches new click and long-click listeners that
 * carry the adapter and the bean.
 */
package app.filelist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;

import app.data.model.Signature;
import enums.EnumUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public final class DocumentListAdapter extends RecyclerView.Adapter {
    /**
     * Untyped list whose entries are cast to Signature when bound, so any other object placed here
     * fails at bind time.
     */
    public final ArrayList items = new ArrayList();
    public ItemClickListener itemClickListener;
    public ItemLongClickListener itemLongClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is done in the overload that receives payloads.
    }

    /**
     * Declares no methods and only serves as the type of itemClickListener.
     */
    public interface ItemClickListener {
    }

    public interface ItemLongClickListener {
    }

    /** Maps a document type's ordinal to the switch case used when binding. */
    public static final class TypeIconMap {
        /**
         * Indexed by ordinal: ordinal 0 maps to case 1, ordinal 1 to case 2, and every other slot
         * stays 0, which binding treats as the default case. The static block needs at least two
         * values from EnumUtils.typeValues(2), or the writes to slots 0 and 1 throw.
         */
        public static final int[] typeMap;

        static {
            int length = EnumUtils.typeValues(2).length;
            int[] map = new int[length];

            map[0] = 1;
            map[1] = 2;
            typeMap = map;
        }
    }

    public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final ImageView typeIcon;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            View thumbnailView = itemView.findViewById(R.id.rz);
            this.thumbnail = (ImageView) thumbnailView;
            View titleView = itemView.findViewById(R.id.a_9);
            this.title = (TextView) titleView;
            View typeView = itemView.findViewById(R.id.s2);
            this.typeIcon = (ImageView) typeView;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final boolean hasNoItems() {
        return this.items.isEmpty();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.en, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        // Reaches the empty two-argument overload and has no further effect.
        super.onBindViewHolder(viewHolder, position, list);
        Object obj = this.items.get(position);
        Signature bean = (Signature) obj;
        // Only full binds (empty payload list) reload the thumbnail. Disk and memory caching are
        // off, so the file is read again each time.
        if (list.isEmpty()) {
            Glide.with(viewHolder.thumbnail).load(bean.path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(viewHolder.thumbnail);
        }

        TextView textView = viewHolder.title;
        String title;
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing title
        // shows as blank text.
        if (TextUtils.isEmpty(bean.title)) {
            title = "";
        } else {
            title = bean.title;
        }
        textView.setText(title);

        int type = androidx.activity.d_2.a(bean.type);
        // The converted type's ordinal picks a case from TypeIconMap. Ordinals other than 0 and 1
        // fall to the default, which leaves the icon and color filter as an earlier bind of this
        // recycled holder set them.
        switch (DocumentListAdapter.TypeIconMap.typeMap[EnumUtils.ordinal(type)]) {
            case 1:
                viewHolder.typeIcon.setImageResource(R.drawable.md);
                viewHolder.thumbnail.setColorFilter(-16777216);
                break;
            case 2:
                viewHolder.typeIcon.setImageResource(R.drawable.mi);
                viewHolder.thumbnail.setColorFilter(-16777216);
                break;
            default:
                break;
        }

        DocumentListAdapter documentListAdapter = this;
        View itemView = viewHolder.itemView;
        // New listener objects are made on each bind so they hold the bean now at this position.
        EditClickListener   editClickListener = new EditClickListener(documentListAdapter, bean);
        itemView.setOnClickListener(editClickListener);
        View view = viewHolder.itemView;
        LongClickListener   onLongClickListener = new LongClickListener(documentListAdapter, bean);
        view.setOnLongClickListener(onLongClickListener);
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an item's id changes when earlier items are added or removed.
        return (long) position;
    }
}
