/*
 * Binds each FilterChain's name and cached preview into a row and tracks one selected position. A
 * tap redraws the old and new rows, then passes the picked chain to the listener. The chain list
 * is held as passed, so callers that change it must notify the adapter themselves.
 */
package filterdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;

import java.util.List;

import effect.FilterChain;

/**
 * A strip of filter chains, each with its preview and name; a tap hands the chain to the listener.
 */
public final class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterChain chain);
    }

    public final List<FilterChain> chains;
    public final OnFilterSelectedListener listener;
    /** -1 until a chain is picked. */
    public int selectedPosition = -1;

    public FilterListAdapter(List<FilterChain> chains, OnFilterSelectedListener listener) {
        this.chains = chains;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_chain, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        FilterChain chain = chains.get(position);
        holder.nameView.setText(chain.name);
        // A chain whose thumbnail is still null shows an empty image until the row is bound again.
        holder.imageView.setImageBitmap(chain.thumbnail);
        // Selection is drawn from the stored position, so a recycled row never keeps an old
        // highlight.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than taken from position, since the row may have moved since
            // it was bound; NO_POSITION means the row is being removed or laid out again.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = current;
            // Skipped on the first pick, when previous is -1; tapping the selected row again
            // notifies it twice and reports the same chain again.
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(current);
            // Called after both redraws are queued, with the chain at the current position.
            listener.onFilterSelected(chains.get(current));
        });
    }

    @Override
    public int getItemCount() {
        return chains.size();
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            nameView = itemView.findViewById(R.id.tv_filter);
        }
    }
}
