/*
 * Shows a list of strings as selectable rows, giving the row at selectedPosition a different
 * background. selectPosition records the choice, shows the matching entry of the activity's
 * scanTypes list in its title view through the selection listener, then rebinds every row so the
 * old highlight is replaced. Each bind reads the row's text from items at that position and
 * attaches a click listener holding this adapter and the holder.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;

import app.dispatch.ExecutorDelegate;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RecentFileAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;
    /**
     * -1 matches no position, so no row is highlighted until selectPosition runs.
     */
    public int selectedPosition;
    public RecentClickListener clickListener;
    public RecentSelectionListener selectionListener;

    public interface RecentClickListener {
    }

    public interface RecentSelectionListener {
    }

    public final static class RecentViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final View root;
        public final TextView title;

        @Override
        public final String toString() {
            return "ViewHolder(itemView=" + this.view + ", root=" + this.root + ", tvTitle=" + this.title + ')';
        }

        public RecentViewHolder(final View view, final View root, final TextView title) {
            super(view);
            this.view = view;
            this.root = root;
            this.title = title;
        }

        @Override
        public final boolean equals(final Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RecentViewHolder)) {
                return false;
            } else {
                final RecentViewHolder holder = (RecentViewHolder) other;
                if (!Intrinsics.areEqual(this.view, holder.view)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.root, holder.root)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, holder.title)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public final int hashCode() {
            // Combines the three views in the same order equals checks them, so holders that
            // compare equal hash alike.
            int result = this.view.hashCode();
            result = (result * 31 + this.root.hashCode()) * 31 + this.title.hashCode();
            return result;
        }
    }

    public RecentFileAdapter(final Context context) {
        super();
        this.context = context;
        Intrinsics.checkNotNullExpressionValue(LayoutInflater.from(context), "from(context)");
        this.items = new ArrayList();
        this.selectedPosition = -1;
    }

    public final void selectPosition(final int position) {
        // With no items the call leaves selectedPosition, the title and the rows untouched;
        // otherwise position is stored as given, with no range check.
        if (this.items.size() == 0) {
            return;
        }
        this.selectedPosition = position;
        RecentSelectionListener listener = this.selectionListener;
        if (listener != null) {
            // The selection listener must be an ExecutorDelegate whose target is a
            // TakeOnePhotoActivity, or these casts throw ClassCastException.
            ExecutorDelegate callback = (ExecutorDelegate) listener;
            TakeOnePhotoActivity activity = (TakeOnePhotoActivity) callback.target;
            activity.binding.titleView.setVisibility(View.VISIBLE);
            // position also indexes the activity's scanTypes list, so it must be in range there
            // too or get throws.
            activity.binding.titleView.setText((CharSequence) activity.scanTypes.get(position));
        }
        
        // A full rebind lets the previously selected row lose its highlight and the new one gain
        // it, since onBindViewHolder picks each background from selectedPosition.
        this.notifyDataSetChanged();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The id equals the position, so it doesn't follow a string that moves.
     */
    public final long getItemId(final int position) {
        return (long) position;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ei, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026scan_type, parent, false)");
        final View root = view.findViewById(R.id.a07);
        Intrinsics.checkNotNullExpressionValue(root, "view.findViewById(R.id.root)");
        final TextView title = (TextView) view.findViewById(R.id.a_9);
        Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.tv_title)");
        final RecyclerView.ViewHolder holder = new RecentViewHolder(view, root, title);
        // A holder marked not recyclable isn't returned to the shared pool, so rows scrolled back
        // into view get newly created holders.
        holder.setIsRecyclable(false);
        return holder;
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final RecentViewHolder holder = (RecentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "viewHolder");
        final ArrayList items = this.items;
        final String text = (String) items.get(position);
        holder.title.setText((CharSequence) text);
        holder.root.setOnClickListener(new ActionClickListener(this, holder, 0));
        // Every bind sets one of the two backgrounds, so a row never keeps the highlight from an
        // earlier bind.
        holder.root.setBackground(position == selectedPosition ?
            context.getResources().getDrawable(R.drawable.qw):
            context.getResources().getDrawable(R.drawable.qv));
    }
}
