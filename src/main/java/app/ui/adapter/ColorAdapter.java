/*
 * Builds a fixed palette of color swatches for a RecyclerView, tracks one selected index and marks
 * the selected swatch when binding. The constructor fills the list and picks the initial
 * selection. setSelectedIndex and selectColor change the selection and redraw every row. Taps go
 * through ColorClickListener, which writes selectedIndex directly and reports to the listener
 * field. With showSpecial set, an extra entry sits at index 2 and is drawn with a drawable instead
 * of a tint; getSelectedColor reads from the same list, so the list and index must stay in step.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Color selector adapter, displaying available colors and handling selection events.
 */
public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped swatch's color value; ColorClickListener calls it after the selection
     * has already moved.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(@ColorInt int selectedColor);
    }

    /**
     * Palette in display order; indexes here are the adapter positions, and these values are what
     * initial and selected colors are matched against.
     */
    public List<Integer> colors;
    /** Selected color's position; a negative value means no selection. */
    public int selectedIndex;
    /**
     * May be null, in which case taps still move the selection but nothing is reported.
     */
    public OnColorSelectedListener listener;
    public LayoutInflater inflater;

    /**
     * Mirrors the constructor's showSpecial flag; when true, position 2 holds the extra entry and
     * is bound differently.
     */
    public boolean showSpecialFirst = false;

    public ColorAdapter(@NonNull Context context) {
        // Starts on the first entry, because the initial color is the same resource that is added
        // at index 0, and leaves out the special entry.
        this(context, ContextCompat.getColor(context, R.color.az), false);
    }

    public ColorAdapter(@NonNull Context context, @ColorInt int initialColor, boolean showSpecial) {
        // The palette has 37 entries, or 38 with showSpecial: two resource colors, the optional
        // third, then seven groups of five.
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.az));
        colors.add(ContextCompat.getColor(context, R.color.uc));
        if (showSpecial) {
            colors.add(ContextCompat.getColor(context, R.color.u7));
        }
        // Gray
        colors.add(Color.parseColor("#FAFAFA"));
        colors.add(Color.parseColor("#EEEEEE"));
        colors.add(Color.parseColor("#757575"));
        colors.add(Color.parseColor("#424242"));
        colors.add(Color.parseColor("#212121"));
        // Deep orange
        colors.add(Color.parseColor("#FBE9E7"));
        colors.add(Color.parseColor("#FFAB91"));
        colors.add(Color.parseColor("#FF7043"));
        colors.add(Color.parseColor("#D84315"));
        colors.add(Color.parseColor("#DD2C00"));
        // Green
        colors.add(Color.parseColor("#F1F8E9"));
        colors.add(Color.parseColor("#C5E1A5"));
        colors.add(Color.parseColor("#9CCC65"));
        colors.add(Color.parseColor("#689F38"));
        colors.add(Color.parseColor("#33691E"));
        // Blue
        colors.add(Color.parseColor("#E1F5FE"));
        colors.add(Color.parseColor("#81D4FA"));
        colors.add(Color.parseColor("#29B6F6"));
        colors.add(Color.parseColor("#0288D1"));
        colors.add(Color.parseColor("#01579B"));
        // Beige and gold
        colors.add(Color.parseColor("#D6D5B7"));
        colors.add(Color.parseColor("#E6CEAC"));
        colors.add(Color.parseColor("#D1BA74"));
        colors.add(Color.parseColor("#e6c35c"));
        colors.add(Color.parseColor("#e6b800"));
        // Purple
        colors.add(Color.parseColor("#F3E5F5"));
        colors.add(Color.parseColor("#CE93D8"));
        colors.add(Color.parseColor("#AB47BC"));
        colors.add(Color.parseColor("#8E24AA"));
        colors.add(Color.parseColor("#4A148C"));
        // Yellow
        colors.add(Color.parseColor("#FFFDE7"));
        colors.add(Color.parseColor("#FFF59D"));
        colors.add(Color.parseColor("#FFEE58"));
        colors.add(Color.parseColor("#FBC02D"));
        colors.add(Color.parseColor("#F57F17"));

        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        // Defaults to 0, so an initial color missing from the palette selects the first entry; if
        // a value appears twice, the first match wins.
        this.selectedIndex = 0;
        // Find initial color
        for (int i = 0; i < colors.size(); ++i) {
            // colors.get(i) unboxes to int here, so the comparison is by value, not by Integer
            // identity.
            if (colors.get(i) == initialColor) {
                this.selectedIndex = i;
                break;
            }
        }
        this.showSpecialFirst = showSpecial;
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @ColorInt
    public final int getSelectedColor() {
        // A negative index yields black instead of reading the list.
        return selectedIndex >= 0 ? colors.get(selectedIndex) : Color.BLACK;
    }

    public final void setSelectedIndex(int index) {
        // Every row is rebound so the old marker hides and the new one shows; callers must pass an
        // index inside the list or a negative value, because getSelectedColor reads with it.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public final void selectColor(@ColorInt int color) {
        for (int i = 0; i < colors.size(); ++i) {
            if (color == colors.get(i)) {
                setSelectedIndex(i);
                return;
            }
        }
        // A color that is not in the palette falls back to the first entry instead of clearing the
        // selection.
        setSelectedIndex(0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder cvh = (ColorViewHolder) holder;
        // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
        // reuse.
        cvh.setIsRecyclable(false);

        // Example: with showSpecial true, position 2 is the optional resource color and is shown
        // through drawable e8 instead of a tint; without it, position 2 is the first gray and is
        // tinted normally.
        if (showSpecialFirst && position == 2) {
            cvh.colorView.setBackgroundResource(R.drawable.e8);
        } else {
            cvh.colorView.setBackgroundTintList(ColorStateList.valueOf(colors.get(position)));
        }
        // A new listener is made on each bind and holds this holder; it reads the holder's
        // position at click time, not the position passed here.
        cvh.itemView.setOnClickListener(new ColorClickListener(this, cvh));
        // INVISIBLE rather than GONE keeps the marker's space, so a row keeps the same size
        // whether or not it is selected.
        if (position == selectedIndex) {
            cvh.selectedMarker.setVisibility(View.VISIBLE);
        } else {
            cvh.selectedMarker.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.dv, parent, false);
        return new ColorViewHolder(view);
    }

    /**
     * Looks up the row's child views by id once, at creation, so binding does not search the view
     * tree each time.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        public View selectionRing;
        public View colorView;
        public RelativeLayout selectedMarker;

        public ColorViewHolder(View view) {
            super(view);
            selectionRing = view.findViewById(R.id.a07);
            colorView = view.findViewById(R.id.h9);
            selectedMarker = view.findViewById(R.id.a02);
        }
    }
}
