/*
 * Shows page formats as a single-choice radio list, copying all sizes from PageSizeManager when
 * constructed. The chosen row is kept in selectedPosition, which ClickHandler kind 0 updates when
 * the row or its radio button is tapped. A long press goes to PageSizeLongClickListener, which can
 * delete a custom size through PageSizeDeleteTask. That task then edits this list and the
 * selection directly.
 */
package app.filelist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;

import app.docs.PageFormat;
import app.docs.PageSizeManager;

import java.util.ArrayList;

public final class PageSizeAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * This adapter's own list, filled at construction. Later additions or removals in the
     * manager's list do not show here unless this list is edited, as the delete task does.
     */
    public final ArrayList pageSizes;
    /**
     * -1 means no row is chosen, and getSelectedPageSize then returns null. It starts at -1, so
     * nothing is checked until the user taps a row or a delete selects row 0.
     */
    public int selectedPosition;

    public PageSizeAdapter(Activity activity) {
        super();

        this.activity = activity;
        this.pageSizes = new ArrayList();
        this.selectedPosition = -1;

        PageSizeManager manager = PageSizeManager.getInstance();

        this.pageSizes.addAll(manager.getAllSizes());
    }

    public final PageFormat getSelectedPageSize() {
        int position = this.selectedPosition;
        if (position < 0) {
            return null;
        }
        return (PageFormat) this.pageSizes.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.pageSizes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageSizeViewHolder viewHolder = (PageSizeViewHolder) holder;

        PageFormat pageSize = (PageFormat) this.pageSizes.get(position);

        viewHolder.titleText.setText(pageSize.name);
        // Check state and text color are both set from selectedPosition on each bind, so rows
        // refreshed by ClickHandler redraw correctly.
        viewHolder.radioButton.setChecked(this.selectedPosition == position);

        TextView textView;
        int color;
        if (this.selectedPosition == position) {
            textView = viewHolder.titleText;
            Activity activity = this.activity;
            color = ContextCompat.getColor(activity, R.color.c2);
        } else {
            textView = viewHolder.titleText;
            Activity activity = this.activity;
            color = ContextCompat.getColor(activity, R.color.az);
        }
        textView.setTextColor(color);

        viewHolder.subtitleText.setText(pageSize.describe());

        View itemView = viewHolder.itemView;
        // The handler gets this holder and asks it for its current position at tap time, so the
        // position stays right after rows shift.
        ClickHandler clickHandler = new ClickHandler(viewHolder, this, 0);

        itemView.setOnClickListener(clickHandler);

        viewHolder.radioButton.setOnClickListener(clickHandler);

        View itemView2 = viewHolder.itemView;
        // The long-press listener keeps this bind's PageFormat and holder for the delete decision.
        PageSizeLongClickListener longClickListener = new PageSizeLongClickListener(this, pageSize, viewHolder);
        itemView2.setOnLongClickListener(longClickListener);
    }

    public static final class PageSizeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;
        public final AppCompatRadioButton radioButton;

        public PageSizeViewHolder(View itemView) {
            super(itemView);

            View titleView = itemView.findViewById(R.id.a_9);
            this.titleText = (TextView) titleView;

            View subtitleView = itemView.findViewById(R.id.a_4);
            this.subtitleText = (TextView) subtitleView;

            View radioView = itemView.findViewById(R.id.zc);
            this.radioButton = (AppCompatRadioButton) radioView;
        }
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e8, parent, false);
        return new PageSizeViewHolder(view);
    }
}
