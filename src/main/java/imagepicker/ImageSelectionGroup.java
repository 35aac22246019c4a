package imagepicker;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import java.util.List;

/**
 * helper class to manage img selection
 */
public final class ImageSelectionGroup {

    // image views of the group
    public List<ImageView> views;

    // if not select, -1
    public int selectedIndex = 0;

    // normal state
    public int normalBackground;
    public int normalTint;

    // selected state
    public int selectedBackground;
    public int selectedTint;


    /**
     * Highlights the first view and registers a click listener on every view.
     *
     * @param abstractViews      the image views to manage
     * @param listener           notified when a view is clicked, may be null
     * @param selectedTint       tint of the selected view
     * @param selectedBackground background color of the selected view
     * @param normalTint         tint of the other views
     * @param normalBackground   background color of the other views
     */
    public ImageSelectionGroup(List abstractViews, OnItemSelectedListener listener,
                               int selectedTint, int selectedBackground,
                               int normalTint, int normalBackground) {
        // Stored as given, not copied. Later changes to the list change what select and resetViews
        // touch.
        views = abstractViews;
        selectedIndex = 0;
        this.normalBackground = normalBackground;
        this.normalTint = normalTint;
        this.selectedBackground = selectedBackground;
        this.selectedTint = selectedTint;

        // Highlights index 0 before any listener is attached. An empty list throws here from
        // views.get(0).
        select(selectedIndex);

        for (int i = 0; i < abstractViews.size(); i++) {
            ImageView iv = views.get(i);
            // Each view gets its own index. A null listener is passed through and skipped on
            // click.
            iv.setOnClickListener(new ItemClickListener(this, i, listener));
        }
    }


    public void select(int position) {
        // A negative position clears every highlight. A position past the end of the list throws
        // from views.get.
        selectedIndex = position;

        // Resetting all views first, then styling one, leaves at most one view highlighted.
        resetViews();

        if (selectedIndex >= 0) {
            ImageView iv = views.get(position);

            // valueOf gives the same tint in every state, so pressed or focused states do not
            // change it.
            iv.setImageTintList(ColorStateList.valueOf(selectedTint));
            iv.setBackgroundColor(selectedBackground);
        }
    }

    public void resetViews() {
        // 将其他图片的点击态重置
        for (ImageView iv : views) {
            iv.setImageTintList(ColorStateList.valueOf(normalTint));
            iv.setBackgroundColor(normalBackground);
        }
    }


    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
